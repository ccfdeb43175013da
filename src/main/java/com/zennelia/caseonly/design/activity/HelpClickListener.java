/*
 * Opens the CaseonlyHelp screen from DesignActivity's help image and writes a fixed error-level
 * log line on each tap.
 */
package com.zennelia.caseonly.design.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.zennelia.caseonly.diy.CaseonlyHelp;

class HelpClickListener implements View.OnClickListener {
  final DesignActivity activity;

  HelpClickListener(DesignActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.startActivity(new Intent(activity, CaseonlyHelp.class));
    Log.e("FFFFFFFFFFFFFFFFFFFFFFFF", "FFFFFFFFFFFFFFFFFFFFFFF");
  }
}

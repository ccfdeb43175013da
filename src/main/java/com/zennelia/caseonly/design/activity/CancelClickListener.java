/*
 * Handles the crop screen's cancel button: sends event id 19002 to SdkTracker, then ends
 * CropImageActivity with RESULT_CANCELED and no result data.
 */
package com.zennelia.caseonly.design.activity;

import android.app.Activity;
import android.view.View;

import com.b.config.SdkTracker;

class CancelClickListener implements View.OnClickListener {
  final CropImageActivity activity;

  CancelClickListener(CropImageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    SdkTracker.onEvent(activity, "19002");
    activity.setResult(Activity.RESULT_CANCELED);
    activity.finish();
  }
}

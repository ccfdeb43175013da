/*
 * Reacts to selection changes in DesignActivity's RadioGroup by storing the checked id and setting
 * the static designType. It then shows the puzzle list or the style list and hides the other.
 */
package com.zennelia.caseonly.design.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dradera.zhenggesha.R;

class CheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
  final DesignActivity activity;

  CheckedChangeListener(DesignActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId) {
    RadioButton rb = (RadioButton) group.findViewById(checkedId);
    // A found button that is not checked means this call reports an uncheck, so it returns. A null
    // button, as for the -1 that clearCheck reports, falls through, stores -1 and matches no case.
    if (rb != null && !rb.isChecked()) {
      return;
    }

    activity.checkedId = checkedId;
    // updatingChecks stays true only while the switch applies the change.
    activity.updatingChecks = true;
    switch(activity.checkedId) {
      case R.id.rbtn_puzzle:
        DesignActivity.designType = 1;
        activity.puzzleList.setVisibility(View.VISIBLE);
        activity.styleList.setVisibility(View.GONE);
        break;
        
      case R.id.rbtn_style:
        DesignActivity.designType = 0;
        activity.styleList.setVisibility(View.VISIBLE);
        activity.puzzleList.setVisibility(View.GONE);
        break;
    }
    
    activity.updatingChecks = false;
  }
}

/*
 * Tab switcher for the design screen's radio group. When a button becomes checked, it stores the
 * checked id on the fragment, reports an event for that tab, and shows that tab's list while
 * hiding the other three.
 */
package com.zennelia.caseonly.design.click;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.b.config.SdkTracker;
import com.dradera.zhenggesha.R;

class TabCheckListener implements RadioGroup.OnCheckedChangeListener {
    final DesignFragment owner;

    TabCheckListener(DesignFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        RadioButton button = (RadioButton) group.findViewById(checkedId);
        // A cleared group passes -1, findViewById then returns null, and checkedTabId becomes -1.
        // No case matches, so the visible list stays as it was.
        if (button == null || button.isChecked()) {
            owner.checkedTabId = checkedId;
            // updatingChecks is true only while the switch runs and is cleared again at the end.
            owner.updatingChecks = true;
            switch (owner.checkedTabId) {
                case R.id.rbtn_photo:
                    // In each case the event is reported first, then one list is shown and the
                    // other three are hidden.
                    SdkTracker.onEvent(owner.getActivity(), "18003");
                    owner.photoList.setVisibility(View.VISIBLE);
                    owner.styleList.setVisibility(View.GONE);
                    owner.puzzleList.setVisibility(View.GONE);
                    owner.filterList.setVisibility(View.GONE);
                    break;
                case R.id.rbtn_style:
                    SdkTracker.onEvent(owner.getActivity(), "18004");
                    owner.styleList.setVisibility(View.VISIBLE);
                    owner.puzzleList.setVisibility(View.GONE);
                    owner.photoList.setVisibility(View.GONE);
                    owner.filterList.setVisibility(View.GONE);
                    break;
                case R.id.rbtn_puzzle:
                    SdkTracker.onEvent(owner.getActivity(), "18005");
                    owner.puzzleList.setVisibility(View.VISIBLE);
                    owner.styleList.setVisibility(View.GONE);
                    owner.photoList.setVisibility(View.GONE);
                    owner.filterList.setVisibility(View.GONE);
                    break;
                case R.id.rbtn_filter:
                    SdkTracker.onEvent(owner.getActivity(), "18006");
                    owner.puzzleList.setVisibility(View.GONE);
                    owner.styleList.setVisibility(View.GONE);
                    owner.photoList.setVisibility(View.GONE);
                    owner.filterList.setVisibility(View.VISIBLE);
                    break;
            }

            owner.updatingChecks = false;
        }
    }
}

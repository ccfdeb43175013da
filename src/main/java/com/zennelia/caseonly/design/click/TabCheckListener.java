package com.zennelia.caseonly.design.click;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.b.config.SdkTracker;
import com.dradera.zhenggesha.R;

/**
 * Shows exactly one of the four lists, matching the checked tab, and hides the other three.
 */
class TabCheckListener implements RadioGroup.OnCheckedChangeListener {
    final DesignFragment owner;

    TabCheckListener(DesignFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(RadioGroup g, int checkedId) {
        RadioButton b = (RadioButton) g.findViewById(checkedId);
        // Acts only on the button that is now checked. A null button still passes, so an id that
        // matches no child is stored and the switch then changes nothing.
        if (b == null || b.isChecked()) {
            owner.filterSelectedIndex = checkedId;
            // loaded is true only while the switch runs and is cleared again at the end.
            owner.loaded = true;
            switch (owner.filterSelectedIndex) {
                case R.id.rbtn_photo:
                    SdkTracker.onEvent(owner.getActivity(), "18003");
                    owner.photoList.setVisibility(View.VISIBLE);
                    owner.style_list.setVisibility(View.GONE);
                    owner.puzzle_list.setVisibility(View.GONE);
                    owner.filter_list.setVisibility(View.GONE);
                    break;
                case R.id.rbtn_style:
                    SdkTracker.onEvent(owner.getActivity(), "18004");
                    owner.style_list.setVisibility(View.VISIBLE);
                    owner.puzzle_list.setVisibility(View.GONE);
                    owner.photoList.setVisibility(View.GONE);
                    owner.filter_list.setVisibility(View.GONE);
                    break;
                case R.id.rbtn_puzzle:
                    SdkTracker.onEvent(owner.getActivity(), "18005");
                    owner.puzzle_list.setVisibility(View.VISIBLE);
                    owner.style_list.setVisibility(View.GONE);
                    owner.photoList.setVisibility(View.GONE);
                    owner.filter_list.setVisibility(View.GONE);
                    break;
                case R.id.rbtn_filter:
                    SdkTracker.onEvent(owner.getActivity(), "18006");
                    owner.puzzle_list.setVisibility(View.GONE);
                    owner.style_list.setVisibility(View.GONE);
                    owner.photoList.setVisibility(View.GONE);
                    owner.filter_list.setVisibility(View.VISIBLE);
                    break;
            }

            owner.loaded = false;
        }
    }
}

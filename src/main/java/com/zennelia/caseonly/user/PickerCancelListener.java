package com.zennelia.caseonly.user;

import android.view.View;

/**
 * Puts back the area, city and villages the activity had when the picker opened, undoing what the
 * wheels set; the location field keeps its text.
 */
class PickerCancelListener implements View.OnClickListener {
	
    final CityPickerClickListener activity;
    
    PickerCancelListener(CityPickerClickListener cityPickerClickListener){
    	this.activity = cityPickerClickListener;
    }

    @Override
    public void onClick(View v){
      UserAddressListEditActivity a = this.activity.activity;
      a.area = a.regionBeforePicker[0]; a.city = a.regionBeforePicker[1]; a.villages = a.regionBeforePicker[2];
    }
  }

package com.zennelia.caseonly.user;

import android.view.View;

/**
 * Puts back the area, city and villages the activity had when the picker opened, undoing what the
 * wheels set; the location field keeps its text.
 */
class PickerCancelListener implements View.OnClickListener {
	
    final CityPickerClickListener parent;
    
    PickerCancelListener(CityPickerClickListener cityPickerClickListener){
    	this.parent = cityPickerClickListener;
    }

    @Override
    public void onClick(View v){
      UserAddressListEditActivity editor = this.parent.activity;
      editor.area = editor.regionBeforePicker[0]; editor.city = editor.regionBeforePicker[1]; editor.villages = editor.regionBeforePicker[2];
    }
  }

package com.zennelia.caseonly.user;

import android.view.View;

/**
 * Does nothing: the location field keeps its text, while area, city and villages keep whatever the
 * wheels last set.
 */
class PickerCancelListener implements View.OnClickListener {
	
    final CityPickerClickListener activity;
    
    PickerCancelListener(CityPickerClickListener cityPickerClickListener){
    	this.activity = cityPickerClickListener;
    }

    @Override
    public void onClick(View paramView){
    }
  }

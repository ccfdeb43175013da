package com.zennelia.caseonly.user;

import android.view.View;

/**
 * Joins area, city and villages with no separator, so "A", "B" and "C" give "ABC". String.valueOf
 * turns a null area into "null".
 */
class PickerSaveListener implements View.OnClickListener {
	
	final CityPickerClickListener activity;
	
	PickerSaveListener(CityPickerClickListener cityPickerClickListener){
		this.activity = cityPickerClickListener;
	}

    @Override
    public void onClick(View v){
      this.activity.activity.localInput.secondaryLabel.setText(new StringBuilder(String.valueOf(this.activity.activity.area)).
        append(this.activity.activity.city).append(this.activity.activity.villages).toString());
    }
  }

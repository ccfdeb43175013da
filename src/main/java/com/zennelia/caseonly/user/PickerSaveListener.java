/*
 * Save action of the location picker. It writes the activity's area, city and villages, joined
 * with no separator, into the location field's label; a null name shows as "null".
 */
package com.zennelia.caseonly.user;

import android.view.View;

class PickerSaveListener implements View.OnClickListener {
	
	final CityPickerClickListener parent;
	
	PickerSaveListener(CityPickerClickListener cityPickerClickListener){
		this.parent = cityPickerClickListener;
	}

    @Override
    public void onClick(View v){
      this.parent.activity.locationInput.secondaryLabel.setText(new StringBuilder(String.valueOf(this.parent.activity.area)).
        append(this.parent.activity.city).append(this.parent.activity.villages).toString());
    }
  }

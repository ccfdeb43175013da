package com.zennelia.caseonly.user;

import android.view.View;

import com.zennelia.wheelview.WheelDialogBuilder;

/**
 * Shows the wheel dialog for choosing a location. Cancel puts back the region it had. Save copies the activity's
 * current area, city and villages into the location field.
 */
class CityPickerClickListener implements View.OnClickListener {
	
	final UserAddressListEditActivity activity;
	
	CityPickerClickListener(UserAddressListEditActivity userAddressListEditActivity){
		this.activity = userAddressListEditActivity;
	}

    @Override
    public void onClick(View v){
      View pickerView = activity.createCityPicker(activity);
      WheelDialogBuilder dialogBuilder = new WheelDialogBuilder(activity).builder().setTitle("").setView(pickerView).
        setNegativeButton("取消", new PickerCancelListener(this));
      dialogBuilder.setPositiveButton("保存", new PickerSaveListener(this));
      dialogBuilder.show();
    }
  }

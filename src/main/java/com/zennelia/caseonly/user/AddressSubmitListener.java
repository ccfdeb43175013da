/*
 * Handles the address editor's submit button. It first checks that every field is filled and that
 * a location was picked, then sends either an update or a new save through AddressRequester. All
 * input is read straight from the editor activity's widgets and from its area, city, villages,
 * userId and addressId fields, so those must be set before the click.
 */
package com.zennelia.caseonly.user;

import android.text.TextUtils;
import android.view.View;

import com.zennelia.request.AddressRequester;
import com.zennelia.util.AppUtils;
import com.dradera.zhenggesha.R;

class AddressSubmitListener implements View.OnClickListener {
	
    final UserAddressListEditActivity activity;
    
    AddressSubmitListener(UserAddressListEditActivity activity){
    	this.activity = activity;
    }

    @Override
    public void onClick(View v){
      // An empty name, phone, zip, detail or location text stops here with the addressall toast
      // and sends nothing. So does a location label still showing the citycheck prompt string.
      if ((TextUtils.isEmpty(this.activity.nameInput.primaryEditText.getText().toString())) || 
        (TextUtils.isEmpty(this.activity.phoneInput.primaryEditText.getText().toString())) || 
        (TextUtils.isEmpty(this.activity.zipInput.primaryEditText.getText().toString())) || 
        (TextUtils.isEmpty(this.activity.infoInput.secondaryEditText.getText().toString())) || 
        (TextUtils.isEmpty(this.activity.locationInput.secondaryLabel.getText().toString())) || 
        (this.activity.locationInput.secondaryLabel.getText().toString().equals(this.activity.getString(R.string.citycheck))))
      {
        new AppUtils().showToast(this.activity, this.activity.getString(R.string.addressall));
        return;
      }

      // An addFlag of -2 selects editing an existing address: updateAddress is sent with
      // addressId, and no save follows.
      if (this.activity.addFlag == -2)
      {
        new AddressRequester().updateAddress(this.activity, this.activity.userId,
          this.activity.nameInput.primaryEditText.getText().toString(),
          this.activity.phoneInput.primaryEditText.getText().toString(),
          this.activity.infoInput.secondaryEditText.getText().toString(),
          this.activity.zipInput.primaryEditText.getText().toString(),
          this.activity.area, this.activity.city, this.activity.villages, this.activity.addressId);
        return;
      }

      // For a new address, finishFlag picks the last argument to saveAddress: 0 passes -2, and any
      // other value passes -1.
      if (this.activity.finishFlag == 0)
      {
        new AddressRequester().saveAddress(this.activity, this.activity.userId, this.activity.nameInput.primaryEditText.getText().toString(), this.activity.phoneInput.primaryEditText.getText().toString(), this.activity.infoInput.secondaryEditText.getText().toString(), this.activity.zipInput.primaryEditText.getText().toString(), this.activity.area, this.activity.city, this.activity.villages, -2);
        return;
      }

      new AddressRequester().saveAddress(this.activity, this.activity.userId, this.activity.nameInput.primaryEditText.getText().toString(), this.activity.phoneInput.primaryEditText.getText().toString(), this.activity.infoInput.secondaryEditText.getText().toString(), this.activity.zipInput.primaryEditText.getText().toString(), this.activity.area, this.activity.city, this.activity.villages, -1);
    }
  }

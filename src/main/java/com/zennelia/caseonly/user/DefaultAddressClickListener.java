/*
 * addressId and position are read from the edit activity at the time of the click, so they reflect
 * its current state.
 */
package com.zennelia.caseonly.user;

import android.view.View;

import com.zennelia.request.AddressRequester;

/**
 * Makes the edited address the default, sending the editor's addressId and position. No field
 * checks are made here, unlike in AddressSubmitListener.
 */
class DefaultAddressClickListener implements View.OnClickListener {
	
    final UserAddressListEditActivity activity;
    
    DefaultAddressClickListener(UserAddressListEditActivity activity){
    	this.activity = activity;
    }

    @Override
    public void onClick(View v){
      // position is passed as setDefaultAddress's previousAddressType argument. That method shows
      // the loading dialog and posts the request.
      new AddressRequester().setDefaultAddress(activity, this.activity.addressId, this.activity.position);
    }
  }

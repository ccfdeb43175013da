package com.zennelia.caseonly.user;

import android.view.View;

import com.zennelia.request.RequestHelper;

/**
 * Sends an update for the editor's addressId and position. No field checks are made here, unlike
 * in AddressSubmitListener.
 */
class AddressUpdateListener implements View.OnClickListener {
	
    final UserAddressListEditActivity activity;
    
    AddressUpdateListener(UserAddressListEditActivity activity){
    	this.activity = activity;
    }

    @Override
    public void onClick(View paramView){
      new RequestHelper().setDefaultAddress(activity, this.activity.addressId, this.activity.position);
    }
  }

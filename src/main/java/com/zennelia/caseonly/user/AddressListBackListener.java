/*
 * Back button handler for the address list; it finishes the list activity and returns to whichever
 * screen started it.
 */
package com.zennelia.caseonly.user;

import android.view.View;

class AddressListBackListener implements View.OnClickListener {
	
    final UserAddressListActivity activity;
    
    AddressListBackListener(UserAddressListActivity userAddressListActivity){
    	this.activity = userAddressListActivity;
    }

    @Override
    public void onClick(View v){
      this.activity.finish();
    }
  }

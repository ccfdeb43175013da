/*
 * Back button handler for the address editor; finishing the activity closes the editor without
 * sending what was entered.
 */
package com.zennelia.caseonly.user;

import android.view.View;

class AddressEditBackListener implements View.OnClickListener {
	
    final UserAddressListEditActivity activity;
    
    AddressEditBackListener(UserAddressListEditActivity activity){
    	this.activity = activity;
    }

    @Override
    public void onClick(View v){
      this.activity.finish();
    }
  }

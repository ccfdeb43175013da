/*
 * Click handler on the address list that opens the address editor so a new address can be added
 * for the list's user.
 */
package com.zennelia.caseonly.user;

import android.content.Intent;
import android.view.View;

class AddAddressClickListener implements View.OnClickListener {
	
    final UserAddressListActivity activity;
    
    AddAddressClickListener(UserAddressListActivity userAddressListActivity){
    	this.activity = userAddressListActivity;
    }

    @Override
    public void onClick(View v){
      Intent intent = new Intent(this.activity, UserAddressListEditActivity.class);
      intent.putExtra("ADD", -1);
      intent.putExtra("userId", this.activity.userId);
      // Started for a result with request code 1, so the list activity gets onActivityResult with
      // that code when the editor returns.
      this.activity.startActivityForResult(intent, 1);
    }
  }

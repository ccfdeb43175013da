/*
 * Callback for the delete sheet's confirm item. It asks AddressRequester to delete the editor's
 * addressId at its position, reaching the editor through the parent click listener's activity.
 */
package com.zennelia.caseonly.user;

import com.zennelia.request.AddressRequester;
import com.zennelia.widget.ToastItemCallback;

class DeleteConfirmListener implements ToastItemCallback {
	
    final DeleteAddressClickListener parent;
    
    DeleteConfirmListener(DeleteAddressClickListener deleteAddressClickListener){
    	this.parent = deleteAddressClickListener;
    }

    @Override
    public void onItemClick(int position){
      new AddressRequester().deleteAddress(parent.activity, parent.activity.addressId, parent.activity.position, true);
    }
  }

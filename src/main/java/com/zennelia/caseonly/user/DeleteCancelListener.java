/*
 * Callback for the delete sheet's cancel item; onItemClick does nothing, so choosing cancel sends
 * no request and leaves the address as it is.
 */
package com.zennelia.caseonly.user;

import com.zennelia.widget.ToastItemCallback;

class DeleteCancelListener implements ToastItemCallback {
	
    final DeleteAddressClickListener parent;
    
    DeleteCancelListener(DeleteAddressClickListener deleteAddressClickListener){
    	this.parent = deleteAddressClickListener;
    }

    @Override
    public void onItemClick(int position){
    }
  }

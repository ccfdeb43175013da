/*
 * Callback for the first item of the cancel sheet; choosing that item runs no code.
 */
package com.zennelia.caseonly.user;

import com.zennelia.widget.ToastItemCallback;

class OrderCancelDialogNoOpListener implements ToastItemCallback {

	final OrderCancelClickListener parent;

	OrderCancelDialogNoOpListener(final OrderCancelClickListener parent){

		this.parent = parent;
	}

	@Override
	public void onItemClick(int position) {

	}
}

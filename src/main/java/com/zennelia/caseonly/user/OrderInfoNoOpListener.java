/*
 * Sheet item callback for UserOrderInfoActivity; selecting it runs no code.
 */
package com.zennelia.caseonly.user;

import com.zennelia.widget.ToastItemCallback;

class OrderInfoNoOpListener implements ToastItemCallback {


	final UserOrderInfoActivity activity;

	OrderInfoNoOpListener(final UserOrderInfoActivity activity){

		this.activity = activity;
	}

	@Override
	public void onItemClick(int position) {

	}
}

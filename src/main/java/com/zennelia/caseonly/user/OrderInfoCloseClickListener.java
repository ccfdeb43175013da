/*
 * Click handler that closes UserOrderInfoActivity by calling finish; it holds only the activity
 * reference.
 */
package com.zennelia.caseonly.user;

import android.view.View;
import android.view.View.OnClickListener;

class OrderInfoCloseClickListener implements OnClickListener {

	final UserOrderInfoActivity activity;

	OrderInfoCloseClickListener(final UserOrderInfoActivity activity){

		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

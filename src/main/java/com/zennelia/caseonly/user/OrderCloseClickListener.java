/*
 * Click handler that closes UserOrderActivity by calling finish and does nothing else.
 */
package com.zennelia.caseonly.user;

import android.view.View;
import android.view.View.OnClickListener;

 class OrderCloseClickListener implements OnClickListener {

	final UserOrderActivity activity;

	OrderCloseClickListener(final UserOrderActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

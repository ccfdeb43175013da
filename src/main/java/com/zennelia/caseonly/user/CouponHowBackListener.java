/*
 * Click listener that closes UserCouponsHowActivity by calling finish. No result is set.
 */
package com.zennelia.caseonly.user;

import android.view.View;
import android.view.View.OnClickListener;

class CouponHowBackListener implements OnClickListener {
	final UserCouponsHowActivity activity;

	CouponHowBackListener(UserCouponsHowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

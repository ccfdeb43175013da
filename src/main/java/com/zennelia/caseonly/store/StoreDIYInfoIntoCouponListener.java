/*
 * Click handler for the summary's coupon row. It asks CouponsRequester for coupons, passing the
 * activity, its userId and -1.
 */
package com.zennelia.caseonly.store;

import android.view.View;
import android.view.View.OnClickListener;

import com.zennelia.request.CouponsRequester;

class StoreDIYInfoIntoCouponListener implements OnClickListener {
	final StoreDIYInfoIntoAdapter adapter;

	StoreDIYInfoIntoCouponListener(StoreDIYInfoIntoAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		CouponsRequester requester = new CouponsRequester();
		requester.requestCoupons(adapter.activity,adapter.activity.userId,-1);
	}
}

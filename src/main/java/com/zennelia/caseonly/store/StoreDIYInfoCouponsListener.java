/*
 * Click handler that opens UserCouponsHowActivity on top of the pager adapter's activity, passing
 * the activity's current sku.
 */
package com.zennelia.caseonly.store;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.zennelia.caseonly.user.UserCouponsHowActivity;

class StoreDIYInfoCouponsListener implements OnClickListener {
	final StoreDIYInfoPagerAdapter adapter;

	StoreDIYInfoCouponsListener(StoreDIYInfoPagerAdapter adapter) {
		super();
		this.adapter = adapter;
	}


	@Override
	public void onClick(View view) {
		// The intent is built and started from adapter.activity, so the adapter must still hold a
		// live activity when the click arrives.
		Intent intent = new Intent(adapter.activity,
				UserCouponsHowActivity.class);
		// Opens the coupon screen with TAG 3 and the sku that bindItem stored.
		intent.putExtra("TAG", 3);
		intent.putExtra("SKUID", adapter.activity.sku);
		adapter.activity.startActivity(intent);
	}
}

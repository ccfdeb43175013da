package com.zennelia.caseonly.store;

import android.content.Intent;
import android.view.View;

import com.zennelia.caseonly.user.UserCouponsHowActivity;

/**
 * Opens UserCouponsHowActivity with TAG 3, the default SKU as SKUID, and the designer's name,
 * description and head image URL.
 */
class StoreInfoCouponClickListener implements View.OnClickListener {
	final StoreListInfoActivity activity;

	StoreInfoCouponClickListener(StoreListInfoActivity storeListInfoActivity) {
		this.activity = storeListInfoActivity;
	}

	@Override
	public void onClick(View v) {
		Intent userIntent = new Intent(activity, UserCouponsHowActivity.class);
		// Extras are looked up by exact key string, so these keys and their case must match what
		// the target reads.
		userIntent.putExtra("TAG", 3);
		userIntent.putExtra("SKUID", activity.defaultSkuId);
		userIntent.putExtra("NickName", activity.nickName);
		userIntent.putExtra("Description", activity.description);
		userIntent.putExtra("headUrl", activity.headUrl);
		activity.startActivity(userIntent);
	}
}

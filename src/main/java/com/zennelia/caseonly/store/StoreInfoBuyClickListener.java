package com.zennelia.caseonly.store;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.zennelia.request.AddressRequester;
import com.zennelia.caseonly.user.UserLoginActivity;
import com.zennelia.util.AppUtils;

/**
 * Buy button: opens login when userId is null or empty; otherwise it requests logistics with
 * code -3, which goes on to the order, and only once storeList has entries.
 */
class StoreInfoBuyClickListener implements View.OnClickListener {
	final StoreListInfoActivity activity;

	StoreInfoBuyClickListener(StoreListInfoActivity storeListInfoActivity) {
		this.activity = storeListInfoActivity;
	}

	@Override
	public void onClick(View v) {
		if (TextUtils.isEmpty(AppUtils.userId)) {
			Intent intent = new Intent(activity, UserLoginActivity.class);
			intent.putExtra("QUIT", -1);
			intent.putExtra("DIY", -1);
			activity.startActivity(intent);
		} else {
			if (activity.storeList.size() > 0) {
				AddressRequester helper = new AddressRequester();
				helper.requestLogistics(activity, AppUtils.userId, -3);
			}
		}
	}
}

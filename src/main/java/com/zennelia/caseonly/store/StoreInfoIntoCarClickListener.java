/*
 * Click handler for the store detail cart button. It branches on the global AppUtils.userId, which
 * is read at the moment of the click.
 */
package com.zennelia.caseonly.store;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.zennelia.request.CartRequester;
import com.zennelia.caseonly.user.UserLoginActivity;
import com.zennelia.util.AppUtils;

/**
 * Into-cart button: opens login when not signed in, otherwise adds skuId, the literal "1" and
 * designId to the cart.
 */
class StoreInfoIntoCarClickListener implements View.OnClickListener {
	final StoreListInfoActivity activity;

	StoreInfoIntoCarClickListener(StoreListInfoActivity storeListInfoActivity) {
		this.activity = storeListInfoActivity;
	}

	@Override
	public void onClick(View v) {
		if (TextUtils.isEmpty(AppUtils.userId)) {
			Intent intent = new Intent(activity, UserLoginActivity.class);
			intent.putExtra("QUIT", -1);
			intent.putExtra("DIY", -1);
			activity.startActivity(intent);
		} else if (activity.storeList.size() > 0) {
			if (!TextUtils.isEmpty(AppUtils.userId)) {
				CartRequester cartRequester = new CartRequester();
				// The item is taken from the activity's skuId and designId fields. storeList only
				// gates the call and supplies no values.
				cartRequester.submitOrderQuiet(activity, AppUtils.userId, activity.skuId, "1",
						activity.designId);
			}
		}
	}

}

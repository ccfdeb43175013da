/*
 * Any message, whatever its what value, opens the design-list activity for this userId. The
 * nickname, description and head image URL are passed along as extras.
 */
package com.zennelia.caseonly.store;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class StoreInfoDesignHandler extends Handler {
	final StoreListInfoActivity activity;

	StoreInfoDesignHandler(StoreListInfoActivity storeListInfoActivity) {
		this.activity = storeListInfoActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Intent gridIntent = new Intent(activity, StoreListDesignActivity.class);
		gridIntent.putExtra("userId", activity.userId);
		gridIntent.putExtra("NickName", activity.nickName);
		gridIntent.putExtra("Description", activity.description);
		gridIntent.putExtra("headUrl", activity.headUrl);
		activity.startActivity(gridIntent);
	}
}

/*
 * Background task that calls checkDesignCollected for the design at position with AppUtils.userId.
 * When that returns, it sends position as msg.what to itemHandler, which loads the store info.
 */
package com.zennelia.caseonly.store;

import com.zennelia.request.StoreApi;
import com.zennelia.util.AppUtils;

class StoreQualityLoadRunnable implements Runnable {
	final StoreListQualityActivity activity;
	private final int position;

	StoreQualityLoadRunnable(StoreListQualityActivity storeListQualityActivity, int pos) {
		this.activity = storeListQualityActivity;
		this.position = pos;
	}

	@Override
	public void run() {
		StoreApi api = new StoreApi();
		api.checkDesignCollected(activity, activity.designList.get(this.position).designId, AppUtils.userId);
		activity.itemHandler.sendEmptyMessage(position);
	}
}

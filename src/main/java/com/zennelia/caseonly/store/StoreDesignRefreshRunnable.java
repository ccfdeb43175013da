/*
 * Background task that loads page 1 of userId's designs, then sends message 0 to the activity's
 * handler once that call returns.
 */
package com.zennelia.caseonly.store;

import com.zennelia.request.StoreApi;

class StoreDesignRefreshRunnable implements Runnable {
	final StoreListDesignActivity activity;

	StoreDesignRefreshRunnable(StoreListDesignActivity storeListDesignActivity) {
		this.activity = storeListDesignActivity;
	}

	@Override
	public void run() {
		StoreApi api = new StoreApi();
		api.loadUserPageQuiet(activity, 1, activity.userId);
		activity.handler.sendEmptyMessage(0);
	}
}

package com.zennelia.caseonly.store;

import com.zennelia.request.StoreApi;

/**
 * Loads page 1 for userId, then signals designHandler once that call returns.
 */
class StoreInfoRefreshRunnable implements Runnable {
	final StoreInfoRefreshClickListener owner;

	StoreInfoRefreshRunnable(StoreInfoRefreshClickListener storeInfoRefreshClickListener) {
		this.owner = storeInfoRefreshClickListener;
	}

	@Override
	public void run() {
		StoreApi api = new StoreApi();
		api.loadUserPageQuiet(owner.activity, 1, owner.activity.userId);
		owner.activity.designHandler.sendEmptyMessage(0);
	}
}

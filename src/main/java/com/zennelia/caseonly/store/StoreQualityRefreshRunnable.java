package com.zennelia.caseonly.store;

import com.zennelia.request.StoreApi;

/**
 * Loads collection page 1 and then the store list, and signals cacheHandler after both calls
 * return.
 */
class StoreQualityRefreshRunnable implements Runnable {
	final StoreListQualityActivity activity;

	StoreQualityRefreshRunnable(StoreListQualityActivity storeListQualityActivity) {
		this.activity = storeListQualityActivity;
	}

	@Override
	public void run() {
		new StoreApi().loadCollectionPage(activity, 1, activity.categoryId);
		new StoreApi().loadStoreList(activity);
		activity.cacheHandler.sendEmptyMessage(0);
	}
}

/*
 * Works with StoreNewCacheHandler: the design page load fills the cache file, and the empty
 * message then makes the handler read and parse that file.
 */
package com.zennelia.caseonly.store;

import com.zennelia.request.StoreApi;

/**
 * Reloads page 1 of new designs, then signals cacheHandler.
 */
class StoreNewRefreshTask implements Runnable {
    final StoreListStoreNewActivity activity;

    StoreNewRefreshTask(StoreListStoreNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        StoreApi api = new StoreApi();
        api.loadDesignPage(activity, 1, activity.storeType);
        activity.cacheHandler.sendEmptyMessage(0);
    }
}

/*
 * Pairs with StoreCollectCacheHandler: the quiet page load fills the cache file, and the empty
 * message sent afterwards makes the handler read and parse that file.
 */
package com.zennelia.caseonly.store;

import com.zennelia.request.StoreApi;

/**
 * Reloads page 1 of the collection, then signals cacheHandler.
 */
class StoreCollectRefreshTask implements Runnable {
    final StoreListStoreCollectActivity activity;

    StoreCollectRefreshTask(StoreListStoreCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        StoreApi api = new StoreApi();
        api.loadCollectionPageQuiet(activity, 1, activity.storeType);
        activity.cacheHandler.sendEmptyMessage(0);
    }
}

/*
 * Loads the store subject list and then sends an empty message to cacheHandler, which reads the
 * cached result into subjects.
 */
package com.zennelia.caseonly.store;

import com.zennelia.request.StoreApi;

class StoreSubjectLoadTask implements Runnable {
    final StoreListSubjectActivity activity;

    StoreSubjectLoadTask(StoreListSubjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        StoreApi api = new StoreApi();
        api.loadStoreList(activity);
        activity.cacheHandler.sendEmptyMessage(0);
    }
}

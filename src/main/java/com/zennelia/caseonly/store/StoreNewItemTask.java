/*
 * Checks whether the design at the given storeList position is collected for AppUtils.userId. It
 * then hands the same position to itemHandler so the store page loads after the check.
 */
package com.zennelia.caseonly.store;

import com.zennelia.request.StoreApi;
import com.zennelia.util.AppUtils;

class StoreNewItemTask implements Runnable {
    final StoreListStoreNewActivity activity;
    private final int position;

    StoreNewItemTask(StoreListStoreNewActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        StoreApi api = new StoreApi();
        api.checkDesignCollected(activity, activity.storeList.get(position).designId, AppUtils.userId);
        // The position travels as msg.what to itemHandler.
        activity.itemHandler.sendEmptyMessage(position);
    }
}

/*
 * Checks whether the design at the given collectInfos position is collected for AppUtils.userId.
 * It then passes the same position to itemHandler so the next step follows the check.
 */
package com.zennelia.caseonly.store;

import com.zennelia.request.StoreApi;
import com.zennelia.util.AppUtils;

class StoreUserCollectItemTask implements Runnable {
    final StoreListUserCollectActivity activity;
    private final int position;

    StoreUserCollectItemTask(StoreListUserCollectActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        StoreApi api = new StoreApi();
        api.checkDesignCollected(activity, activity.collectInfos.get(position).designId, AppUtils.userId);
        // The position travels as msg.what to itemHandler.
        activity.itemHandler.sendEmptyMessage(position);
    }
}

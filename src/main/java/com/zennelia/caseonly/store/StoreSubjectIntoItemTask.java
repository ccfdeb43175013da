/*
 * Checks whether the design at the given subjects position is collected for AppUtils.userId. It
 * then passes the same position to itemHandler so the store page loads after the check.
 */
package com.zennelia.caseonly.store;

import com.zennelia.request.StoreApi;
import com.zennelia.util.AppUtils;

class StoreSubjectIntoItemTask implements Runnable {
    final StoreListSubjectIntoActivity activity;
    private final int position;

    StoreSubjectIntoItemTask(StoreListSubjectIntoActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        StoreApi api = new StoreApi();
        api.checkDesignCollected(activity, activity.subjects.get(position).designId, AppUtils.userId);
        // The position travels as msg.what, here to itemHandler.
        activity.itemHandler.sendEmptyMessage(position);
    }
}

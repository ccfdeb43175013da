/*
 * Receives a subjects position as msg.what from StoreSubjectIntoItemTask and loads that design's
 * store page. It passes the design, SKU, nickname, head URL and user fields along with the
 * activity's loading dialog.
 */
package com.zennelia.caseonly.store;

import android.os.Handler;
import android.os.Message;

import com.zennelia.request.StoreApi;

class StoreSubjectIntoItemHandler extends Handler {
    final StoreListSubjectIntoActivity activity;

    StoreSubjectIntoItemHandler(StoreListSubjectIntoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Here msg.what is an index into subjects, not a message type.
        int position = msg.what;

        StoreApi api = new StoreApi();
        api.loadStoreInfo(
                activity,
                activity.loadingDialog,
                activity.subjects.get(position).designId,
                activity.subjects.get(position).defaultSkuId,
                activity.subjects.get(position).nickname,
                activity.subjects.get(position).headUrl,
                activity.subjects.get(position).userId, 0);
    }
}

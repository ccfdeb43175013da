/*
 * Receives a storeList position as msg.what from StoreCollectItemTask and loads that design's
 * store page. It passes the design id, default SKU id, nickname, head image URL and user id,
 * together with the activity's loading dialog.
 */
package com.zennelia.caseonly.store;

import android.os.Handler;
import android.os.Message;

import com.zennelia.request.StoreApi;

class StoreCollectItemHandler extends Handler {
    final StoreListStoreCollectActivity activity;

    StoreCollectItemHandler(StoreListStoreCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Here msg.what is a storeList index, not a message type.
        int position = msg.what;

        StoreApi api = new StoreApi();
        api.loadStoreInfo(
                activity,
                activity.loadingDialog,
                activity.storeList.get(position).designId,
                activity.storeList.get(position).defaultSkuId,
                activity.storeList.get(position).nickname,
                activity.storeList.get(position).headUrl,
                activity.storeList.get(position).userId, 0);
    }
}

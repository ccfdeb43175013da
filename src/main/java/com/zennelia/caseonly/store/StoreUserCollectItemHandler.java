/*
 * Turns a posted message into a store-info request for one of the user's collected designs.
 * msg.what is used as an index into activity.collectInfos. That entry's design, SKU, nickname,
 * avatar and user id are passed to StoreApi.loadStoreInfo together with the activity's loading
 * dialog.
 */
package com.zennelia.caseonly.store;

import android.os.Handler;
import android.os.Message;

import com.zennelia.request.StoreApi;
import com.zennelia.util.AppUtils;

/**
 * Loads store info for the collected entry at msg.what. No cache is read here.
 */
class StoreUserCollectItemHandler extends Handler {
    final StoreListUserCollectActivity activity;

    StoreUserCollectItemHandler(StoreListUserCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // msg.what must be a valid index into collectInfos, since it is read five times below. For
        // example, a message with what 2 loads the third collected design.
        int position = msg.what;
        // Set from login state before the request starts. The last argument is -1 where the other
        // store lists pass 0.
        activity.wasLoggedIn = AppUtils.isLoggedIn;

        StoreApi api = new StoreApi();
        api.loadStoreInfo(
                activity,
                activity.loadingDialog,
                activity.collectInfos.get(position).designId,
                activity.collectInfos.get(position).collectionSkuId,
                activity.collectInfos.get(position).nickname,
                activity.collectInfos.get(position).headUrl,
                activity.collectInfos.get(position).userId, -1);
    }
}

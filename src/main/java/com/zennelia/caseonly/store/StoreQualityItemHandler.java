/*
 * Loads store info for the design whose designList index arrives in msg.what. It reuses the
 * activity's loadingDialog and passes 0 as the last argument, where the design-grid tap passes -1.
 */
package com.zennelia.caseonly.store;

import android.os.Handler;
import android.os.Message;

import com.zennelia.request.StoreApi;

class StoreQualityItemHandler extends Handler {
	final StoreListQualityActivity activity;

	StoreQualityItemHandler(StoreListQualityActivity storeListQualityActivity) {
		this.activity = storeListQualityActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		int position = msg.what;
		new StoreApi().loadStoreInfo(activity, activity.loadingDialog, activity.designList.get(position).designId, activity.designList.get(position).defaultSkuId,
				activity.designList.get(position).nickname, activity.designList.get(position).headUrl, activity.designList.get(position).userId, 0);
	}
}

/*
 * On a cell tap, shows a loading dialog over rootActivity and keeps it on the activity. It records
 * the design's pageCount as totalPages, then asks StoreApi to load that design's store info,
 * passing -1 as the last argument.
 */
package com.zennelia.caseonly.store;

import android.view.View;

import com.zennelia.request.StoreApi;
import com.zennelia.util.LoadingDialogHelper;

class StoreDesignItemClickListener implements View.OnClickListener {
	final StoreDesignGridAdapter adapter;
	private final int position;

	StoreDesignItemClickListener(StoreDesignGridAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		LoadingDialogHelper dialogHelper = new LoadingDialogHelper();
		adapter.activity.loadingDialog = dialogHelper.showLoadingDialog(adapter.activity.rootActivity);
		// The position captured at bind time indexes dataList for every field read here and below.
		adapter.activity.totalPages = adapter.activity.dataList.get(this.position).pageCount;
		StoreApi api = new StoreApi();
		api.loadStoreInfo(adapter.activity, adapter.activity.loadingDialog, adapter.activity.dataList.get(this.position).designId,
				adapter.activity.dataList.get(this.position).defaultSkuId, adapter.activity.dataList.get(this.position).nickname,
				adapter.activity.dataList.get(this.position).headUrl, adapter.activity.dataList.get(this.position).userId, -1);
	}

}

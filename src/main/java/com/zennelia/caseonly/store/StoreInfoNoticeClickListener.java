package com.zennelia.caseonly.store;

import android.view.View;

import com.zennelia.util.AppUtils;

/**
 * Opens the share dialog with imageUrls, only once storeList has entries.
 */
class StoreInfoNoticeClickListener implements View.OnClickListener {
	final StoreListInfoActivity activity;

	StoreInfoNoticeClickListener(StoreListInfoActivity storeListInfoActivity) {
		this.activity = storeListInfoActivity;
	}

	@Override
	public void onClick(View v) {
		if (activity.storeList.size() > 0)
			new AppUtils().showShareDialog(activity, activity.imageUrls);
	}
}

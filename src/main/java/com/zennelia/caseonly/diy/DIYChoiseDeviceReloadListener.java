/*
 * Retry handler. Each click shows a new loading dialog and stores it in the activity's
 * loadingDialog field in place of any earlier one. It then asks TabRequester for the tabs again,
 * passing that dialog and the activity's handler.
 */
package com.zennelia.caseonly.diy;

import android.view.View;

import com.zennelia.request.TabRequester;
import com.zennelia.util.LoadingDialogHelper;

class DIYChoiseDeviceReloadListener implements View.OnClickListener {
	final DIYChoiseDeviceActivity activity;

	DIYChoiseDeviceReloadListener(DIYChoiseDeviceActivity a) {
		activity = a;
	}

	public void onClick(View v) {
		activity.loadingDialog = new LoadingDialogHelper()
				.showLoadingDialog(activity);
		TabRequester requester = new TabRequester();
		requester.requestTabs(
				activity,
				null,
				activity.loadingDialog,
				activity.handler,
				false);
	}
}

/*
 * Reacts to messages for the device chooser. A what of 0 refreshes the device tabs and dismisses
 * the loading dialog if one exists, a what of 1 opens the case chooser, and any other value does
 * nothing.
 */
package com.zennelia.caseonly.diy;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class DIYChoiseDeviceHandler extends Handler {

	final DIYChoiseDeviceActivity activity;

	DIYChoiseDeviceHandler(DIYChoiseDeviceActivity a) {
		activity = a;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 0) {
			activity.refreshTabs();

			if (activity.loadingDialog != null) {
				activity.loadingDialog.dismiss();
			}

		} else if (msg.what == 1) {

			Intent intent = new Intent();
			intent.setClass(activity, DIYChoiseCaseActivity.class);
			activity.startActivity(intent);
		}
	}
}

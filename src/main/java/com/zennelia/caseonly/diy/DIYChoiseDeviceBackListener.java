/*
 * Finishes the device chooser activity when its back control is tapped.
 */
package com.zennelia.caseonly.diy;

import android.view.View;

class DIYChoiseDeviceBackListener implements View.OnClickListener {
	final DIYChoiseDeviceActivity activity;

	DIYChoiseDeviceBackListener(DIYChoiseDeviceActivity a) {
		activity = a;
	}

	public void onClick(View v) {
		activity.finish();
	}
}

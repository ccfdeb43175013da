package com.zennelia.caseonly.store;

import android.os.Handler;
import android.os.Message;

import com.zennelia.util.AppUtils;
import com.dradera.zhenggesha.R;

/**
 * Post result: opens activity.carIntent for result with request code 3 when isFirstRun is true, else
 * shows the POSTFAIL toast.
 */
class StoreInfoPostHandler extends Handler {
	final StoreListInfoActivity activity;

	StoreInfoPostHandler(StoreListInfoActivity storeListInfoActivity) {
		this.activity = storeListInfoActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (AppUtils.isFirstRun) {
			if (activity.carIntent != null)
				activity.startActivityForResult(activity.carIntent, 3);
		} else
			new AppUtils().showToast(activity, activity.getString(R.string.POSTFAIL));
		// Runs on both paths, dismissing the dialog when present.
		if (activity.progressDialog != null)
			activity.progressDialog.dismiss();
	}
}

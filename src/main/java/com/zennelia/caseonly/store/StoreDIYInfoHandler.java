/*
 * Handler that reacts to every message the same way. When AppUtils.isFirstRun is true and
 * activity.carIntent exists, it starts that intent for request code 3; otherwise it toasts the
 * POSTFAIL string. In both cases it then dismisses the progress dialog if one is set.
 */
package com.zennelia.caseonly.store;

import android.os.Handler;
import android.os.Message;

import com.zennelia.util.AppUtils;
import com.dradera.zhenggesha.R;

class StoreDIYInfoHandler extends Handler {
	final StoreDIYInfoActivity activity;

	StoreDIYInfoHandler(StoreDIYInfoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if(AppUtils.isFirstRun)
		{
			if(activity.carIntent!=null)
				activity.startActivityForResult(activity.carIntent, 3);
		}
		else
		{
			String str = activity.getString(R.string.POSTFAIL);
			new AppUtils().showToast(activity, str);
		}
		if(activity.progressDialog!=null)
			activity.progressDialog.dismiss();

	}
}

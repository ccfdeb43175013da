/*
 * Opens the shopping cart from UserLoginInfoActivity. With a loaded user it shows a loading dialog
 * and starts a background CartRequester call; otherwise it shows the POSTFAIL toast.
 */
package com.zennelia.caseonly.user;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.zennelia.caseonly.store.StoreCarInfoActivity;
import com.zennelia.request.CartRequester;
import com.zennelia.util.AppUtils;
import com.zennelia.util.LoadingDialogHelper;
import com.dradera.zhenggesha.R;

 class CartClickListener implements OnClickListener {

	final UserLoginInfoActivity activity;

	CartClickListener(final UserLoginInfoActivity activity){

		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		if (activity.userInfo != null) {
			// The dialog and intent are stored on the activity rather than kept local, because
			// UserLoginInfoHandler later reads activity.intent and activity.dialog when a -1
			// message arrives.
			activity.dialog = new LoadingDialogHelper()
					.showLoadingDialog(activity);
			activity.intent = new Intent(activity, StoreCarInfoActivity.class);
			activity.intent.putExtra("USERID", activity.userInfo.userId);

			new CartRequester().runInBackground(activity,
					activity.userInfo.userId, activity.dialog, activity.intent, activity.handler);
		} else {
			new AppUtils().showToast(activity, activity.getString(R.string.POSTFAIL));
		}
	}
}

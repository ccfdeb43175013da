/*
 * Opens the user's collection list. A loading dialog is always shown first. With a loaded user,
 * CollectRequester receives the dialog and the prepared intent; without one, the dialog is
 * dismissed at once and nothing opens.
 */
package com.zennelia.caseonly.user;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.zennelia.caseonly.store.StoreListUserCollectActivity;
import com.zennelia.request.CollectRequester;
import com.zennelia.util.LoadingDialogHelper;

 class CollectClickListener implements OnClickListener {

	final UserLoginInfoActivity activity;

	CollectClickListener(final UserLoginInfoActivity activity){

		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

			Dialog dialog = new LoadingDialogHelper()
					.showLoadingDialog(activity);
			Intent intent = new Intent(activity, StoreListUserCollectActivity.class);

			if (activity.userInfo != null) {
				intent.putExtra("UserId", activity.userInfo.userId);
				// The user id travels twice: once as the UserId extra and once as a request
				// argument.
				new CollectRequester().postCollect(activity, activity.userInfo.userId, 1, 10, dialog, intent, false);
			}else{
				dialog.dismiss();
			}

	}

}

/*
 * Opens the user's design list by the same steps as the collection entry, using DesignRequester
 * instead. The loading dialog appears before the login check and is dismissed right away when no
 * user is loaded.
 */
package com.zennelia.caseonly.user;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.zennelia.caseonly.store.StoreDesignActivity;
import com.zennelia.request.DesignRequester;
import com.zennelia.util.LoadingDialogHelper;

class DesignClickListener implements OnClickListener {

	final UserLoginInfoActivity activity;

	DesignClickListener(final UserLoginInfoActivity activity){

		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

			Dialog dialog = new LoadingDialogHelper()
					.showLoadingDialog(activity);
			Intent intent = new Intent(activity, StoreDesignActivity.class);

			if (activity.userInfo != null) {
				intent.putExtra("UserId", activity.userInfo.userId);
				// The dialog and intent are handed over as they are; this method neither dismisses
				// nor starts them on this path.
				new DesignRequester().fetchDesignListAndOpen(activity, activity.userInfo.userId, 1, 10, dialog, intent);
			}else{
				dialog.dismiss();
			}

	}
}

package com.zennelia.caseonly.store;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.zennelia.request.StoreApi;
import com.zennelia.caseonly.user.UserLoginActivity;
import com.zennelia.util.AppUtils;
import com.zennelia.util.LoadingDialogHelper;

/**
 * Heart button: opens login when not signed in, otherwise shows a loading dialog and adds the
 * design to the collection or takes it out.
 */
class StoreInfoCollectClickListener implements View.OnClickListener {
	final StoreListInfoActivity activity;

	StoreInfoCollectClickListener(StoreListInfoActivity storeListInfoActivity) {
		this.activity = storeListInfoActivity;
	}

	@Override
	public void onClick(View v) {
		// A null or empty AppUtils.userId opens the login screen instead of collecting.
		if (TextUtils.isEmpty(AppUtils.userId)) {
			Intent intent = new Intent(activity, UserLoginActivity.class);
			intent.putExtra("QUIT", -1);
			intent.putExtra("DIY", -1);
			activity.startActivity(intent);
		} else {
			LoadingDialogHelper dialogHelper = new LoadingDialogHelper();
			Dialog dialog = dialogHelper.showLoadingDialog(activity);
			// isLoggedIn false goes to collectDesign with skuId, and true goes to
			// uncollectDesign without it. The dialog is handed to the request, and this listener
			// never dismisses it.
			if (!AppUtils.isLoggedIn)
				new StoreApi().collectDesign(activity, AppUtils.userId, activity.designId, activity.skuId, dialog);
			else
				new StoreApi().uncollectDesign(activity, AppUtils.userId, activity.designId, dialog);
		}
	}
}

/*
 * Click handler that shows a loading dialog, then prepares an intent for StoreDesignActivity
 * carrying the first design's userId. The intent and the open dialog go to
 * DesignRequester.fetchDesignListForDiy along with that userId and the arguments 1 and 10.
 */
package com.zennelia.caseonly.store;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.zennelia.caseonly.model.DesignOneInfo;
import com.zennelia.request.DesignRequester;
import com.zennelia.util.LoadingDialogHelper;

class StoreDIYInfoDesignListener implements OnClickListener {
	final StoreDIYInfoPagerAdapter adapter;

	StoreDIYInfoDesignListener(StoreDIYInfoPagerAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		LoadingDialogHelper dialogHelper = new LoadingDialogHelper();
		Dialog dialog = dialogHelper.showLoadingDialog(adapter.activity);

		Intent intent = new Intent(adapter.activity, StoreDesignActivity.class);
		// When there are no designs the dialog is dismissed at once and no request is made, so the
		// spinner never stays open.
		if(adapter.activity.designOneInfos.size()>0){
			DesignOneInfo oneInfo = (DesignOneInfo) adapter.activity.designOneInfos.get(0);
			intent.putExtra("UserId", oneInfo.userId);
			DesignRequester requester = new DesignRequester();
			requester.fetchDesignListForDiy(adapter.activity,oneInfo.userId,1,10,dialog,intent);
		}else
			dialog.dismiss();

	}
}

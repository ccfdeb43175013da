/*
 * On a gallery tap, shows a loading dialog over rootActivity and loads page 1 of that subject's
 * list with platformCode and the subject's title. Nothing happens while subjectList is empty.
 */
package com.zennelia.caseonly.store;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.zennelia.request.StoreApi;
import com.zennelia.util.AppUtils;
import com.zennelia.util.LoadingDialogHelper;

class StoreQualityItemClickListener implements AdapterView.OnItemClickListener {
	final StoreListQualityActivity activity;

	StoreQualityItemClickListener(StoreListQualityActivity storeListQualityActivity) {
		this.activity = storeListQualityActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (activity.subjectList.size() > 0) {
			LoadingDialogHelper dialogHelper = new LoadingDialogHelper();
			Dialog dialog = dialogHelper.showLoadingDialog(activity.rootActivity);
			// The position is taken modulo subjectList.size(), so with 3 subjects a tap at
			// position 7 loads subject 1.
			new StoreApi().loadSubjectList(activity, dialog, 1, AppUtils.platformCode, activity.subjectList.get(position % activity.subjectList.size()).subjectId,
					activity.subjectList.get(position % activity.subjectList.size()).title, -1);
		}
	}
}

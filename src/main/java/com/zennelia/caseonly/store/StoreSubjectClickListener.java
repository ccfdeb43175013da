/*
 * Opens the tapped subject. It shows a loading dialog on the activity's rootActivity, then
 * requests page 1 of that subject's list, passing its subjectId, title, AppUtils.platformCode and
 * the dialog. The position captured at bind time selects the entry in subjects.
 */
package com.zennelia.caseonly.store;

import android.app.Dialog;
import android.view.View;

import com.zennelia.request.StoreApi;
import com.zennelia.util.AppUtils;
import com.zennelia.util.LoadingDialogHelper;

class StoreSubjectClickListener implements View.OnClickListener {
    final StoreSubjectAdapter adapter;
    private final int position;

    StoreSubjectClickListener(StoreSubjectAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        LoadingDialogHelper helper = new LoadingDialogHelper();
        // The dialog is created here and passed into loadSubjectList.
        Dialog dialog = helper.showLoadingDialog(adapter.activity.rootActivity);

        StoreApi api = new StoreApi();
        api.loadSubjectList(adapter.context, dialog, 1, AppUtils.platformCode,
                adapter.activity.subjects.get(position).subjectId,
                adapter.activity.subjects.get(position).title, 0);
    }
}

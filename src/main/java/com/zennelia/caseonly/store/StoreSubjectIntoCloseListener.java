/*
 * Closes the subject detail screen by finishing its activity when the bound view is tapped.
 */
package com.zennelia.caseonly.store;

import android.view.View;

class StoreSubjectIntoCloseListener implements View.OnClickListener {
    final StoreListSubjectIntoActivity activity;

    StoreSubjectIntoCloseListener(StoreListSubjectIntoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

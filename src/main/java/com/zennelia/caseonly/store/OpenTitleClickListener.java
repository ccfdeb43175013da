/*
 * On click, starts StoreTitleListActivity from the given StoreListActivity with a plain intent
 * that carries no extras.
 */
package com.zennelia.caseonly.store;

import android.content.Intent;
import android.view.View;

class OpenTitleClickListener implements View.OnClickListener {
    final StoreListActivity activity;

    OpenTitleClickListener(StoreListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, StoreTitleListActivity.class);
        activity.startActivity(intent);
    }
}

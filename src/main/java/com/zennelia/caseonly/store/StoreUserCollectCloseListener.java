/*
 * Closes the user collection screen by finishing its activity when the bound view is tapped.
 */
package com.zennelia.caseonly.store;

import android.view.View;

class StoreUserCollectCloseListener implements View.OnClickListener {
    final StoreListUserCollectActivity activity;

    StoreUserCollectCloseListener(StoreListUserCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

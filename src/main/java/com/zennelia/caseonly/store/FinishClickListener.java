/*
 * Closes the StoreDistributionActivity it was built with when its view is clicked, without setting
 * a result.
 */
package com.zennelia.caseonly.store;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final StoreDistributionActivity activity;

    FinishClickListener(StoreDistributionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}

/*
 * Click handler for the feedback screen that closes it by finishing the activity passed in at
 * construction.
 */
package com.zennelia.caseonly.user;

import android.view.View;
import android.view.View.OnClickListener;

class FeedbackCloseListener implements OnClickListener {
    final UserInfoBackActivity activity;

    FeedbackCloseListener(UserInfoBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

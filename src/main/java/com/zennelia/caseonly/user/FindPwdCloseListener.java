/*
 * Click handler for the find-password screen that closes it by finishing the activity passed in at
 * construction.
 */
package com.zennelia.caseonly.user;

import android.view.View;
import android.view.View.OnClickListener;

class FindPwdCloseListener implements OnClickListener {
    final UserFindPWDActivity activity;

    FindPwdCloseListener(UserFindPWDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

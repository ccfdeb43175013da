/*
 * Click handler for the change-password screen that closes it by finishing the activity passed in
 * at construction.
 */
package com.zennelia.caseonly.user;

import android.view.View;
import android.view.View.OnClickListener;

class PasswordCloseListener implements OnClickListener {
    final UserInfoIntoModifyPwdActivity activity;

    PasswordCloseListener(UserInfoIntoModifyPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

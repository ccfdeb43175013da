/*
 * Click listener that forwards each tap to UserInfoIntoActivity.showNicknameDialog and keeps no
 * state of its own.
 */
package com.zennelia.caseonly.user;

import android.view.View;
import android.view.View.OnClickListener;

class NicknameEditOpenListener implements OnClickListener {
    final UserInfoIntoActivity activity;

    NicknameEditOpenListener(UserInfoIntoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Opens the nickname dialog, passing the activity as its context.
        activity.showNicknameDialog(activity);
    }
}

package com.zennelia.caseonly.user;

import android.view.View;
import android.view.View.OnClickListener;

class AvatarPickListener implements OnClickListener {
    final UserInfoIntoActivity activity;

    AvatarPickListener(UserInfoIntoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Opens the nickname dialog, passing the activity as its context.
        activity.showNicknameDialog(activity);
    }
}

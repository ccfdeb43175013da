/*
 * Click handler that opens the profile screen with the nickname, description and user id, under
 * request code 1. ProfileConfirmListener on that screen answers with RESULT_OK and the nickname
 * and description as they stand there.
 */
package com.zennelia.caseonly.user;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class ProfileEditOpenListener implements OnClickListener {
    final UserInfoActivity activity;

    ProfileEditOpenListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, UserInfoIntoActivity.class);
        intent.putExtra("NIKI", activity.nickname);
        intent.putExtra("Description", activity.description);
        intent.putExtra("UserId", activity.userId);
        activity.startActivityForResult(intent, 1);
    }
}

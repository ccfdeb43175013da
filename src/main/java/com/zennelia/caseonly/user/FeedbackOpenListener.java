/*
 * Click handler on the user info screen that opens the feedback screen with the user id as the
 * "UserId" extra. It uses a plain start and expects no result back.
 */
package com.zennelia.caseonly.user;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class FeedbackOpenListener implements OnClickListener {
    final UserInfoActivity activity;

    FeedbackOpenListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, UserInfoBackActivity.class);
        intent.putExtra("UserId", activity.userId);
        activity.startActivity(intent);
    }
}

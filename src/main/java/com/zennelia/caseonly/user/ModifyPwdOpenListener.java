/*
 * Click handler on the profile screen that opens the change-password screen with the user id. It
 * uses a plain start and expects no result back.
 */
package com.zennelia.caseonly.user;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class ModifyPwdOpenListener implements OnClickListener {
    final UserInfoIntoActivity activity;

    ModifyPwdOpenListener(UserInfoIntoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, UserInfoIntoModifyPwdActivity.class);
        intent.putExtra("UserId", activity.userId);
        activity.startActivity(intent);
    }
}

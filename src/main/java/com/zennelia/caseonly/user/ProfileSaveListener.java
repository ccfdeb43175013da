/*
 * Click handler that returns the user info screen's nickname and description to its caller as an
 * OK result and then finishes, using the same extra keys as the profile screen's reply.
 */
package com.zennelia.caseonly.user;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class ProfileSaveListener implements OnClickListener {
    final UserInfoActivity activity;

    ProfileSaveListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("NIKI", activity.nickname);
        intent.putExtra("Description", activity.description);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}

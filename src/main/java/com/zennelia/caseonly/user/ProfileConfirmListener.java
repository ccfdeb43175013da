/*
 * Click handler on the profile screen that returns the nickname and description to its caller with
 * RESULT_OK and then closes the screen. The "NIKI" and "Description" keys match the extras
 * ProfileEditOpenListener sends when it opens this screen.
 */
package com.zennelia.caseonly.user;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class ProfileConfirmListener implements OnClickListener {
    final UserInfoIntoActivity activity;

    ProfileConfirmListener(UserInfoIntoActivity activity) {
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

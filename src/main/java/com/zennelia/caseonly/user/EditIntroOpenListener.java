/*
 * Click handler that opens the intro editor, passing the user id, current description and
 * nickname. The editor's result comes back to the profile activity under request code 2.
 */
package com.zennelia.caseonly.user;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class EditIntroOpenListener implements OnClickListener {
    final UserInfoIntoActivity activity;

    EditIntroOpenListener(UserInfoIntoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, UserInfoIntoEditIntroActivity.class);
        intent.putExtra("UserId", activity.userId);
        intent.putExtra("Description", activity.description);
        intent.putExtra("NIKI", activity.nickname);
        activity.startActivityForResult(intent, 2);
    }
}

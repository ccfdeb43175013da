/*
 * Click handler for the intro editor's back control; it calls the activity's returnResult rather
 * than calling finish directly.
 */
package com.zennelia.caseonly.user;

import android.view.View;
import android.view.View.OnClickListener;

class EditIntroBackListener implements OnClickListener {
    final UserInfoIntoEditIntroActivity activity;

    EditIntroBackListener(UserInfoIntoEditIntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.returnResult();
    }
}

/*
 * Back button handler on the registration screen; it finishes the activity and drops anything
 * typed into the form.
 */
package com.zennelia.caseonly.user;

import android.view.View;

class RegisterBackListener implements View.OnClickListener {
    final UserRegisteredActivity activity;

    RegisterBackListener(UserRegisteredActivity userRegisteredActivity) {
        this.activity = userRegisteredActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}

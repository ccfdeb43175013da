/*
 * Click handler that sends the text in the find-password input field unchanged to
 * FindPwdRequester. No check is made here before the request.
 */
package com.zennelia.caseonly.user;

import android.view.View;
import android.view.View.OnClickListener;

import com.zennelia.request.FindPwdRequester;

class FindPwdSubmitListener implements OnClickListener {
    final UserFindPWDActivity activity;

    FindPwdSubmitListener(UserFindPWDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new FindPwdRequester().requestFindPwd(activity, activity.inputField.getText().toString());
    }
}

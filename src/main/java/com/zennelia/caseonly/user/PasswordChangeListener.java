/*
 * Click handler that checks the change-password form before calling submitPassword. The checks run
 * in order and the first one that fails shows its toast and stops: old password given, new
 * password given, new password different from the old one, and new password length.
 */
package com.zennelia.caseonly.user;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import com.zennelia.util.AppUtils;
import com.dradera.zhenggesha.R;

class PasswordChangeListener implements OnClickListener {
    final UserInfoIntoModifyPwdActivity activity;

    PasswordChangeListener(UserInfoIntoModifyPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(activity.oldPwdInput.getText().toString())) {
            new AppUtils().showToast(activity, activity.getString(R.string.please) + activity.getString(R.string.inputoldpwd));
        } else if (TextUtils.isEmpty(activity.newPwdInput.getText().toString())) {
            new AppUtils().showToast(activity, activity.getString(R.string.please) + activity.getString(R.string.inputnewpwd));
        } else if (activity.newPwdInput.getText().toString().equals(activity.oldPwdInput.getText().toString())) {
            new AppUtils().showToast(activity, activity.getString(R.string.oldnewpwdunequal));
        } else if (activity.newPwdInput.getText().toString().length() < 6
                || activity.newPwdInput.getText().toString().length() > 12) {
            new AppUtils().showToast(activity, activity.getString(R.string.pwdllength));
        } else {
            activity.submitPassword();
        }
    }
}

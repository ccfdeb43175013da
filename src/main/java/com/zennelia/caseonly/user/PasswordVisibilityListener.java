/*
 * Click handler that switches both password fields between shown and masked text, and changes the
 * check button image to match the new state.
 */
package com.zennelia.caseonly.user;

import android.text.InputType;
import android.view.View;
import android.view.View.OnClickListener;

import com.dradera.zhenggesha.R;

class PasswordVisibilityListener implements OnClickListener {
    final UserInfoIntoModifyPwdActivity activity;

    PasswordVisibilityListener(UserInfoIntoModifyPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The flag is flipped before the branch, so the first click from the initial false state
        // shows the passwords and selects the button.
        activity.checkedState = !activity.checkedState;
        if (activity.checkedState) {
            activity.oldPwdInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            activity.newPwdInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            activity.checkButton.setBackgroundResource(R.drawable.checkbutton_sel);
        } else {
            activity.oldPwdInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            activity.newPwdInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            activity.checkButton.setBackgroundResource(R.drawable.checkbutton_unsel);
        }
    }
}

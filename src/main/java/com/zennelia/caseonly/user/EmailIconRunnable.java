/*
 * Runnable that puts an email icon at the start of the find-password input field and sizes the
 * icon from the field's text size.
 */
package com.zennelia.caseonly.user;

import android.graphics.drawable.Drawable;

import com.dradera.zhenggesha.R;

class EmailIconRunnable implements Runnable {
    final UserFindPWDActivity activity;

    EmailIconRunnable(UserFindPWDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        float textSize = activity.inputField.getTextSize();
        Drawable emailIcon = activity.getResources().getDrawable(R.drawable.emaillogo);
        // The bounds must be set because setCompoundDrawables draws using them. The icon is square
        // at 1.5 times the text size, so 20 px text gives a 30 by 30 icon.
        emailIcon.setBounds(0, 0, (int) (textSize * 1.5), (int) (textSize * 1.5));
        activity.inputField.setCompoundDrawablePadding(6);
        activity.inputField.setCompoundDrawables(emailIcon, null, null, null);
    }
}

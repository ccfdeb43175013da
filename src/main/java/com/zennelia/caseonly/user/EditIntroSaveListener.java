/*
 * Click handler that saves the edited intro: it copies the text box into the activity's
 * description and then sends it with the user id and extraValue through UserRequestSender.
 */
package com.zennelia.caseonly.user;

import android.view.View;
import android.view.View.OnClickListener;

import com.zennelia.request.UserRequestSender;

class EditIntroSaveListener implements OnClickListener {
    final UserInfoIntoEditIntroActivity activity;

    EditIntroSaveListener(UserInfoIntoEditIntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The description is stored on the activity before the request is made, so the activity
        // holds the new text whatever the request's outcome.
        activity.description = activity.introEdit.getText().toString();
        new UserRequestSender().sendWithParams(activity, activity.userId,
                activity.description, activity.extraValue, true);
    }
}

/*
 * OK-button listener for the nickname dialog. It holds the dialog and its input field, both handed
 * in by UserInfoIntoActivity.
 */
package com.zennelia.caseonly.user;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import com.zennelia.request.UserRequestSender;

class NicknameConfirmListener implements OnClickListener {
    final UserInfoIntoActivity activity;
    private final Dialog dialog;
    private final EditText inputField;

    NicknameConfirmListener(UserInfoIntoActivity activity, Dialog dialog, EditText inputField) {
        this.activity = activity;
        this.dialog = dialog;
        this.inputField = inputField;
    }

    @Override
    public void onClick(View v) {
        // The dialog closes first. The typed text then replaces originalNickname and is sent with
        // the current description. The flag is false here, where EditIntroSaveListener passes
        // true.
        dialog.dismiss();
        // The new name is stored on the activity before the request is made, so originalNickname
        // changes whatever the reply turns out to be. An empty input is sent as it is.
        activity.originalNickname = inputField.getText().toString();
        new UserRequestSender().sendWithParams(activity, activity.userId,
                activity.description, activity.originalNickname, false);
    }
}

/*
 * Click handler that dismisses the dialog it was built with and leaves the owning profile activity
 * open.
 */
package com.zennelia.caseonly.user;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

class DialogDismissListener implements OnClickListener {
    final UserInfoIntoActivity activity;
    private final Dialog dialog;

    DialogDismissListener(UserInfoIntoActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

/*
 * Handler that answers every message, whatever its content, by starting an OAuth login. It reads
 * the activity's openId, name, icon, loading dialog and preferences at the moment the message is
 * handled.
 */
package com.zennelia.caseonly.user;

import android.os.Handler;
import android.os.Message;

import com.zennelia.request.OAuthLoginRequester;

class LoginHandler extends Handler {
    final UserLoginActivity activity;

    LoginHandler(UserLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        new OAuthLoginRequester().oauthLogin(activity, activity.openId,
                activity.userName, activity.userIcon, activity.loadingDialog, activity.prefs);
    }
}

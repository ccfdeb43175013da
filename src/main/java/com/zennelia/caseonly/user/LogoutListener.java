/*
 * Click handler that logs the user out. It keeps the stored email, blanks the stored password,
 * finishes any running main screen, clears the shared user id and then starts a fresh main screen
 * before closing the user info screen.
 */
package com.zennelia.caseonly.user;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.View.OnClickListener;

import com.zennelia.caseonly.diy.CaseonlyMain;
import com.zennelia.util.AppUtils;

class LogoutListener implements OnClickListener {
    final UserInfoActivity activity;

    LogoutListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 保存注销状态
        SharedPreferences.Editor editor = activity.prefs.edit();
        editor.putString("USEREMAIL", activity.email);
        editor.putString("PASSWORD", "");
        // commit writes synchronously, so the cleared password is saved before the main screen is
        // restarted below.
        editor.commit();
        // The static instance may be null when no main screen is alive, so it is checked before
        // use.
        if (CaseonlyMain.instance != null) {
            CaseonlyMain.instance.killOnFinish = false;
            CaseonlyMain.instance.finish();
        }
        // The shared static id is cleared before the new main screen starts, so that screen sees
        // no logged-in user.
        AppUtils.userId = "";
        Intent intent = new Intent(activity, CaseonlyMain.class);
        activity.startActivity(intent);
        activity.finish();
    }
}

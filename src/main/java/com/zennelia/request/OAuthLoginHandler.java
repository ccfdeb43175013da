/*
 * Handles the reply to a third-party login post. On Status "1" the raw body is cached under the
 * login-info key, read back and parsed into a UserInfo, and its user id goes into the static
 * AppUtils.userId. If that user has an email, the login fields are saved to the given preferences.
 * The login activity is then finished and the main screen started. Other statuses toast
 * ErrorSimple, an empty body or failed request toasts the post-failure text, and the dialog is
 * dismissed afterwards in each case.
 */
package com.zennelia.request;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zennelia.caseonly.diy.CaseonlyMain;
import com.zennelia.caseonly.model.UserInfo;
import com.zennelia.caseonly.user.UserLoginActivity;
import com.zennelia.parser.UserInfoParser;
import com.zennelia.util.AppUtils;
import com.zennelia.util.FileCache;
import com.dradera.zhenggesha.R;

import org.apache.http.Header;
import org.json.JSONObject;

class OAuthLoginHandler extends AsyncHttpResponseHandler {
    final OAuthLoginRequester owner;
    private final Context context;
    private final String openId;
    /**
     * Written to only when the parsed user has a non-empty email.
     */
    private final SharedPreferences settings;
    private final String nickname;
    private final Dialog dialog;
    private final String headurl;

    OAuthLoginHandler(OAuthLoginRequester owner, Context context, SharedPreferences settings, String openId, String nickname, String headurl,
                      Dialog dialog) {
        this.owner = owner;
        this.context = context;
        this.settings = settings;
        this.openId = openId;
        this.nickname = nickname;
        this.headurl = headurl;
        this.dialog = dialog;
    }

    // Request succeeded
    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

        String result = new String(responseBody);
        if (!TextUtils.isEmpty(result))
            try {
                JSONObject objStatus = new JSONObject(result);
                String status = objStatus.getString("Status");
                if (status.equals("1")) {
                    FileCache saveHelper = new FileCache();
                    saveHelper.writeCacheFile(this.context, this.context.getString(R.string.CACHE_LOGININFO),
                            new String(responseBody));
                    String data = new FileCache().readCacheFile(this.context, this.context.getString(R.string.CACHE_LOGININFO));
                    UserInfoParser parser = new UserInfoParser();
                    UserInfo userInfo;
                    userInfo = parser.parseUserInfo(data);

                    AppUtils.userId = userInfo.userId;
                    if (!TextUtils.isEmpty(userInfo.email)) {
                        SharedPreferences.Editor editor = this.settings.edit();
                        editor.putString("USEREMAIL", userInfo.email);
                        // PASSWORD receives AppUtils.oauthLoginTag, not a password. These key
                        // strings, including their spelling, must match whatever code reads them
                        // back.
                        editor.putString("PASSWORD", AppUtils.oauthLoginTag);
                        editor.putString("OAURHOPENID", this.openId);
                        editor.putString("OAURHONICKNAME", this.nickname);
                        editor.putString("OAURHOHEADURL", this.headurl);
                        // commit writes synchronously on this thread. The editor is created only
                        // when an email exists, so a user without one leaves any earlier saved
                        // values untouched.
                        editor.commit();
                    }
                    Intent i = new Intent(this.context, CaseonlyMain.class);
                    // FLAG_ACTIVITY_CLEAR_TOP drops activities above an existing CaseonlyMain in
                    // the task. The login activity is finished before the start, so it does not
                    // remain on the back stack. The cast needs context to be a UserLoginActivity,
                    // and a mismatch is caught below, so nothing starts.
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    ((UserLoginActivity) this.context).finish();
                    this.context.startActivity(i);
                } else {
                    AppUtils util = new AppUtils();
                    util.showToast(this.context, objStatus.getString("ErrorSimple"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        else {
            // This else belongs to the isEmpty check, so only an empty body reaches it.
            AppUtils util = new AppUtils();
            util.showToast(this.context, this.context.getString(R.string.POSTFAIL));
        }

        if (this.dialog != null)
            this.dialog.dismiss();
    }

    // Request failed
    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
        if (this.dialog != null)
            this.dialog.dismiss();
        AppUtils util = new AppUtils();
        util.showToast(this.context, this.context.getString(R.string.POSTFAIL));
    }
}

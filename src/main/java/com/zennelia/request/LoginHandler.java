/*
 * Handles a login reply. When the JSON Status is "1", the raw body is stored under the login-info
 * cache key. Then either the caller's Handler gets the empty message 0, or, with no Handler, the
 * cached text is parsed here and its user id goes into the static AppUtils.userId. Other statuses,
 * empty bodies, parse errors and failed requests have no visible effect.
 */
package com.zennelia.request;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zennelia.caseonly.model.UserInfo;
import com.zennelia.parser.UserInfoParser;
import com.zennelia.util.AppUtils;
import com.zennelia.util.FileCache;
import com.dradera.zhenggesha.R;

import org.apache.http.Header;
import org.json.JSONObject;

class LoginHandler extends AsyncHttpResponseHandler {
    final LoginRequester owner;
    private final Context context;
    /**
     * Optional. A null value makes success handling parse the cache in place instead of notifying
     * a caller.
     */
    private final Handler loginHandler;

    LoginHandler(LoginRequester owner, Context context, Handler loginHandler) {
        this.owner = owner;
        this.context = context;
        this.loginHandler = loginHandler;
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
                    // Message 0 carries no data, so its receiver has only the cache to read the
                    // login info from. It is sent only after the write above.
                    if (this.loginHandler != null)
                        this.loginHandler.sendEmptyMessage(0);
                    else {
                        // With no handler, the cached copy is parsed here and the user id is kept
                        // in AppUtils.userId.
                        String data = new FileCache().readCacheFile(this.context, this.context.getString(R.string.CACHE_LOGININFO));
                        UserInfo userInfo;
                        // An empty cache read leaves AppUtils.userId as it was.
                        if (!TextUtils.isEmpty(data)) {
                            UserInfoParser parser = new UserInfoParser();
                            userInfo = parser.parseUserInfo(data);
                            AppUtils.userId = userInfo.userId;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    // Request failed
    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
    }
}

/*
 * Handles the reply to an OAuth login request. On Status "1" it caches the raw body as the login
 * info. It then either signals the given Handler with message 0 or, with no Handler, parses the
 * cached copy and stores the user id in AppUtils.userId. Any other status, an empty body or a body
 * that is not JSON leaves the cache and the user id as they were.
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

class LoginResponseHandler extends AsyncHttpResponseHandler {
    final OAuthLoginRequester owner;
    private final Context context;
    private final Handler handler;

    LoginResponseHandler(OAuthLoginRequester owner, Context context, Handler handler) {
        this.owner = owner;
        this.context = context;
        this.handler = handler;
    }

    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        String value = new String(responseBody);
        if (!TextUtils.isEmpty(value)) {
            try {
                JSONObject object = new JSONObject(value);
                String status = object.getString("Status");
                if (status.equals("1")) {
                    // 缓存登陆信息
                    new FileCache().writeCacheFile(context, context.getString(R.string.CACHE_LOGININFO), new String(responseBody));
                    // With no handler to notify, the user id is taken from the cached copy and
                    // kept in AppUtils.userId.
                    if (handler != null) {
                        handler.sendEmptyMessage(0);
                    } else {
                        // 读取缓存的登陆信息
                        String temp = new FileCache().readCacheFile(context, context.getString(R.string.CACHE_LOGININFO));
                        // An empty cached copy leaves AppUtils.userId unchanged.
                        if (!TextUtils.isEmpty(temp)) {
                            UserInfo userInfo = new UserInfoParser().parseUserInfo(temp);
                            AppUtils.userId = userInfo.userId;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A transport failure gets no handling: no message, no cache write, no Handler signal.
     */
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
    }
}

/*
 * Posts a third-party login, built from an open id, nickname and avatar URL, to userOAuthPath with
 * an AsyncHttpClient. Both methods build the same URL and params and differ only in the handler
 * that gets the reply.
 */
package com.zennelia.request;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.zennelia.util.ApiParams;
import com.zennelia.util.AppUtils;

public class OAuthLoginRequester {

    public void oauthLoginAsync(Context context, String openId, String nickname, String headurl, Handler handler) {
        AppUtils util = new AppUtils();
        String url = util.buildFullUrl(util.userOAuthPath);
        RequestParams params = new ApiParams().buildThirdPartyLoginParams(openId, nickname, headurl);
        AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
        // The reply goes to LoginResponseHandler along with the caller's Handler. This path takes
        // no dialog and no preferences.
        AsyncHttpResponseHandler responseHandler = new LoginResponseHandler(this, context, handler);
        asyncHttpClient.post(url, params, responseHandler);
    }


    public void oauthLogin(Context context, String openId, String nickname, String headurl, Dialog dialog, SharedPreferences settings) {
        AppUtils util = new AppUtils();
        String url = util.buildFullUrl(util.userOAuthPath);
        RequestParams params = new ApiParams().buildThirdPartyLoginParams(openId, nickname, headurl);
        AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
        // This path passes the dialog and preferences to OAuthLoginHandler, which saves the OAuth
        // values and opens the main screen on success.
        AsyncHttpResponseHandler responseHandler = new OAuthLoginHandler(this, context, settings, openId, nickname, headurl, dialog);
        asyncHttpClient.post(url, params, responseHandler);
    }
}

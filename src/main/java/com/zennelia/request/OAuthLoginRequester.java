package com.zennelia.request;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.a.a.a.a_2;
import com.a.a.a.g;
import com.a.a.a.y;
import com.zennelia.util.ApiParams;
import com.zennelia.util.AppUtils;

public class OAuthLoginRequester {

    /**
     * Reports through the caller's Handler via LoginResponseHandler; no dialog or preferences are
     * involved.
     */
    public void oauthLoginAsync(Context context, String openId, String nickname, String headurl, Handler handler) {
        AppUtils util = new AppUtils();
        String url = util.buildFullUrl(util.userOAuthPath);
        y params = new ApiParams().buildThirdPartyLoginParams(openId, nickname, headurl);
        a_2 asyncHttpClient = new a_2();
        g responseHandler = new LoginResponseHandler(this, context, handler);
        asyncHttpClient.a(url, params, responseHandler);
    }


    /**
     * Same URL and params as oauthLoginAsync; OAuthLoginHandler saves the account to settings and
     * opens the main screen.
     */
    public void oauthLogin(Context context, String openId, String nickname, String headurl, Dialog dialog, SharedPreferences settings) {
        AppUtils util = new AppUtils();
        String url = util.buildFullUrl(util.userOAuthPath);
        y params = new ApiParams().buildThirdPartyLoginParams(openId, nickname, headurl);
        a_2 asyncHttpClient = new a_2();
        g responseHandler = new OAuthLoginHandler(this, context, settings, openId, nickname, headurl, dialog);
        asyncHttpClient.a(url, params, responseHandler);
    }
}

/*
 * Sends a registration request. register shows a loading dialog, builds the URL and the login
 * name, nickname, password and mail fields, and posts through postWithDialog. The
 * RegisterResponseHandler made there closes the dialog once the reply or a failure comes back.
 */
package com.zennelia.request;

import android.app.Dialog;
import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.zennelia.util.ApiParams;
import com.zennelia.util.AppUtils;
import com.zennelia.util.LoadingDialogHelper;

public class RegisterRequester {

    public void postWithDialog(Context context, String url, RequestParams params, Dialog dialog) {
        AsyncHttpClient postClient = new AsyncHttpClient();
        RegisterResponseHandler handler = new RegisterResponseHandler(context, dialog);
        postClient.post(url, params, handler);
    }

    public void register(Context context, String loginName, String nickName, String pwd, String mail) {
        // Showing the dialog first means it is already visible while the parameters are built and
        // the post is queued.
        Dialog dialog = new LoadingDialogHelper().showLoadingDialog(context);
        RegisterRequester requester = new RegisterRequester();
        String fullUrl = new AppUtils().buildFullUrl(new AppUtils().registerPath);
        RequestParams params = new ApiParams().buildRegisterParams(loginName, nickName, pwd, mail);
        requester.postWithDialog(context, fullUrl, params, dialog);
    }
}

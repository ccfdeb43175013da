/*
 * Sends a change-password request. modifyPassword shows a loading dialog, builds the URL and the
 * user, old and new password fields, and posts through postWithDialog. The
 * ModifyPwdResponseHandler created there is what dismisses the dialog when the reply or a failure
 * arrives.
 */
package com.zennelia.request;

import android.app.Dialog;
import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.zennelia.util.ApiParams;
import com.zennelia.util.AppUtils;
import com.zennelia.util.LoadingDialogHelper;

public class PasswordRequester {
    public void postWithDialog(Context context, String url, RequestParams params, Dialog dialog) {
        AsyncHttpClient postClient = new AsyncHttpClient();
        ModifyPwdResponseHandler handler = new ModifyPwdResponseHandler(context, dialog);
        postClient.post(url, params, handler);
    }

    public void modifyPassword(Context context, String userId, String oldPassword, String password) {
        // The dialog is shown before anything is built or sent, so it covers the whole request.
        Dialog dialog = new LoadingDialogHelper().showLoadingDialog(context);
        PasswordRequester requester = new PasswordRequester();
        String fullUrl = new AppUtils().buildFullUrl(new AppUtils().changePasswordPath);
        RequestParams params = new ApiParams().buildChangePasswordParams(userId, oldPassword, password);
        requester.postWithDialog(context, fullUrl, params, dialog);
    }
}

/*
 * Uploads a user's head image. uploadHeadImage shows a loading dialog, builds the URL and file
 * parameters, and posts them asynchronously, passing the context and dialog to a
 * ToastDismissHandler for the reply.
 */
package com.zennelia.request;

import android.app.Dialog;
import android.content.Context;

import com.zennelia.util.ApiParams;
import com.zennelia.util.AppUtils;
import com.zennelia.util.LoadingDialogHelper;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.AsyncHttpClient;

public class HeadImageUploader {
    public void sendRequest(Context context, String fullUrl, RequestParams param, Dialog dialog) {
        new AsyncHttpClient().post(fullUrl, param, new ToastDismissHandler(context, dialog));
    }

    public void uploadHeadImage(Context context, String userId, String imageBase64) {
        Dialog proDialog = new LoadingDialogHelper().showLoadingDialog(context);

        String fullUrl = new AppUtils().buildFullUrl(new AppUtils().headPath);
        RequestParams param = new ApiParams().buildFileParams(userId, imageBase64);

        // The asynchronous post returns at once, so the dialog is still showing when this method
        // returns.
        new HeadImageUploader().sendRequest(context, fullUrl, param, proDialog);
    }
}

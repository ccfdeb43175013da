package com.zennelia.request;

import android.app.Dialog;
import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.zennelia.util.ApiParams;
import com.zennelia.util.AppUtils;
import com.zennelia.util.LoadingDialogHelper;

public class FeedbackRequester {


    public void postFeedback(Context context, String url, RequestParams params, Dialog dialog) {
        AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
        AsyncHttpResponseHandler responseHandler = new FeedbackHandler(this, context, dialog);
        asyncHttpClient.post(url, params, responseHandler);
    }


    public void sendFeedback(Context context, String contents, String contact, String userVersion, String userId) {
        // The loading dialog shown here is handed to FeedbackHandler, which dismisses it on
        // success and on failure.
        Dialog dialog = new LoadingDialogHelper().showLoadingDialog(context);
        FeedbackRequester request = new FeedbackRequester();
        // Posts the feedback params to feedPath through a fresh instance.
        request.postFeedback(context, new AppUtils().buildFullUrl(new AppUtils().feedPath), new ApiParams().buildFeedbackParams(contents, contact, userVersion, userId), dialog);
    }
}

/*
 * Posts for the style list with a SyncHttpClient. requestStyleList blocks its calling thread until
 * StyleListHandler has handled the reply, cached it and dismissed the dialog.
 */
package com.zennelia.request;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import com.loopj.android.http.SyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

public class StyleListRequester {


    public void requestStyleList(Context context, String url, RequestParams params, AlertDialog dialog, Intent intent) {
        SyncHttpClient asyncHttpClient = new SyncHttpClient();

        AsyncHttpResponseHandler responseHandler = new StyleListHandler(this, context, dialog);


        asyncHttpClient.post(url, params, responseHandler);
    }
}

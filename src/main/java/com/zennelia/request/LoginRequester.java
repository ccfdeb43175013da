/*
 * Starts login requests. requestLoginAsync runs a LoginTask on a new thread, and that task calls
 * postLogin. postLogin posts with a blocking SyncHttpClient, so the request and the LoginHandler
 * callbacks run on that worker thread, not on the caller's thread.
 */
package com.zennelia.request;

import android.content.Context;
import android.os.Handler;

import com.loopj.android.http.SyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

public class LoginRequester {

    public void postLogin(Context context, String url, RequestParams params, Handler loginHandler) {
        SyncHttpClient asyncHttpClient = new SyncHttpClient();
        AsyncHttpResponseHandler responseHandler = new LoginHandler(this, context, loginHandler);
        asyncHttpClient.post(url, params, responseHandler);
    }


    public void requestLoginAsync(Context context, String username, String password, Handler handler) {
        new Thread(new LoginTask(this, context, username, password, handler)).start();
    }
}

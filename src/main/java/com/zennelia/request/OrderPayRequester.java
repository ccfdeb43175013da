/*
 * Requests the payment app key. requestOrderPay builds the payAppKeyPath URL and the primary-id
 * params from buildPrimaryDeleteParams. It passes them, with the dialog, to postOrderPay on a new
 * instance, which posts them with an AsyncHttpClient and routes the reply to OrderPayHandler.
 */
package com.zennelia.request;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.zennelia.util.ApiParams;
import com.zennelia.util.AppUtils;

public class OrderPayRequester {


    public void requestOrderPay(Context context, String primaryId, Dialog dialog, Intent intent) {
        OrderPayRequester request = new OrderPayRequester();
        request.postOrderPay(context, new AppUtils().buildFullUrl(new AppUtils().payAppKeyPath), new ApiParams().buildPrimaryDeleteParams(primaryId), dialog, intent);
    }


    public void postOrderPay(Context context, String url, RequestParams params, Dialog dialog, Intent i) {
        AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
        AsyncHttpResponseHandler responseHandler = new OrderPayHandler(this, context, dialog);
        asyncHttpClient.post(url, params, responseHandler);
    }
}

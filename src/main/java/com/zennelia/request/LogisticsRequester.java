package com.zennelia.request;

import android.app.Dialog;
import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.zennelia.util.ApiParams;
import com.zennelia.util.AppUtils;

public class LogisticsRequester {

    /**
     * The country parameter is fixed at "1". userId and whichIn are not sent here; they
     * travel to the handler for the chained address-list request.
     */
    public void requestLogistics(Context context, String userId, Dialog dialog, int whichIn) {
        LogisticsRequester requester = new LogisticsRequester();
        String fullUrl = new AppUtils().buildFullUrl(new AppUtils().logisticsPath);
        RequestParams params = new ApiParams().buildCountryParams("1");
        requester.postRequest(context, fullUrl, params, whichIn, userId, dialog);
    }

    public void postRequest(Context context, String url, RequestParams params, int whichIn, String userId, Dialog dialog) {
        AsyncHttpClient postClient = new AsyncHttpClient();
        LogisticsResponseHandler handler = new LogisticsResponseHandler(context, dialog, userId, whichIn);
        postClient.post(url, params, handler);
    }
}

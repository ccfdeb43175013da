package com.zennelia.request;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.a.a.a.a_2;
import com.a.a.a.g;
import com.a.a.a.y;
import com.zennelia.util.ApiParams;
import com.zennelia.util.AppUtils;

public class OrderPayRequester {


    public void requestOrderPay(Context context, String primaryId, Dialog dialog, Intent intent) {
        // Builds the URL from payAppKeyPath and the params from primaryId, then posts through a
        // fresh instance.
        OrderPayRequester request = new OrderPayRequester();
        request.postOrderPay(context, new AppUtils().buildFullUrl(new AppUtils().payAppKeyPath), new ApiParams().buildPrimaryDeleteParams(primaryId), dialog, intent);
    }


    public void postOrderPay(Context context, String url, y params, Dialog dialog, Intent i) {
        a_2 asyncHttpClient = new a_2();
        // The dialog goes to OrderPayHandler, which dismisses it on both outcomes.
        g responseHandler = new OrderPayHandler(this, context, dialog);
        asyncHttpClient.a(url, params, responseHandler);
    }
}

package com.zennelia.request;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;

import com.zennelia.util.ApiParams;
import com.zennelia.util.AppUtils;
import com.http.async.client.CacheRequestClient;
import com.http.async.client.HttpParams;
import com.http.async.client.RequestClient;

public class GoodsSearchRequester {
    public void searchGoods(Context context, Dialog dialog, int currentPage, int orderBy, boolean desc, String keyword, Handler handler) {
        new GoodsSearchRequester().sendSearchRequest(context,
                new AppUtils().buildFullUrl(new AppUtils().goodsSearchPath),
                new ApiParams().buildPageListParams(currentPage, orderBy, desc, keyword),
                dialog,
                handler);
    }

    public void sendSearchRequest(Context context, String fullUrl, HttpParams param, Dialog dialog, Handler handler) {
        new RequestClient().send(fullUrl, param, new GoodsSearchHandler(this, context, dialog, handler));
    }

    public void sendSearchCacheRequest(Context context, String fullUrl, HttpParams param, Dialog dialog, Handler handler) {
        new CacheRequestClient().send(fullUrl, param, new GoodsSearchCacheHandler(this, context));
    }
}

/*
 * Builds and sends goods-search posts. searchGoods assembles the URL and paging parameters and
 * sends them asynchronously, with GoodsSearchHandler driving the dialog and the follow-up loading.
 * sendSearchCacheRequest posts synchronously and only refreshes the cache file.
 */
package com.zennelia.request;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;

import com.zennelia.util.ApiParams;
import com.zennelia.util.AppUtils;
import com.loopj.android.http.SyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.AsyncHttpClient;

public class GoodsSearchRequester {
    public void searchGoods(Context context, Dialog dialog, int pageIndex, int pageSize, boolean isDiy, String tabId, Handler handler) {
        new GoodsSearchRequester().sendSearchRequest(context,
                new AppUtils().buildFullUrl(new AppUtils().goodsSearchPath),
                new ApiParams().buildPageListParams(pageIndex, pageSize, isDiy, tabId),
                dialog,
                handler);
    }

    public void sendSearchRequest(Context context, String fullUrl, RequestParams param, Dialog dialog, Handler handler) {
        new AsyncHttpClient().post(fullUrl, param, new GoodsSearchHandler(this, context, dialog, handler));
    }

    public void sendSearchCacheRequest(Context context, String fullUrl, RequestParams param, Dialog dialog, Handler handler) {
        // The synchronous client blocks the calling thread until the reply has been handled.
        new SyncHttpClient().post(fullUrl, param, new GoodsSearchCacheHandler(this, context));
    }
}

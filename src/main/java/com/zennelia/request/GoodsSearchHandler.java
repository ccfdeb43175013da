/*
 * Callback for the asynchronous search post. On success it stores the body in the goods-search
 * cache and hands loading to a GoodsSearchThread. On failure it closes the progress dialog and
 * shows the post-failure toast.
 */
package com.zennelia.request;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;

import com.zennelia.util.AppUtils;
import com.zennelia.util.FileCache;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dradera.zhenggesha.R;

import org.apache.http.Header;

class GoodsSearchHandler extends AsyncHttpResponseHandler {
    final GoodsSearchRequester owner;
    private final Context context;
    private final Dialog dialog;
    private final Handler handler;

    GoodsSearchHandler(GoodsSearchRequester owner, Context context, Dialog dialog, Handler handler) {
        this.owner = owner;
        this.context = context;
        this.dialog = dialog;
        this.handler = handler;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

        // 缓存搜索结果数据
        new FileCache().writeCacheFile(context, context.getString(R.string.CACHE_GOODSSEARCH), new String(responseBody));

        // Parsing and image preloading run on a new thread, which also takes over dismissing the
        // dialog.
        GoodsSearchThread thread = new GoodsSearchThread(this, context, handler, dialog);
        thread.start();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // 隐藏加载进度窗口
        if (dialog != null) {
            dialog.dismiss();
        }

        // 提示信息
        new AppUtils().showToast(context, context.getString(R.string.POSTFAIL));
    }
}

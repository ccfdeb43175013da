/*
 * Response handler for the goods catalog request. A body whose JSON Status is "1" is written to
 * the goods cache file, read back and parsed into AppUtils.cachedProducts, so the parser sees what
 * was stored. Failures are ignored and leave the earlier cache in place.
 */
package com.zennelia.request;

import android.content.Context;
import android.text.TextUtils;

import com.zennelia.parser.GoodsParser;
import com.zennelia.util.AppUtils;
import com.zennelia.util.FileCache;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dradera.zhenggesha.R;

import org.apache.http.Header;
import org.json.JSONObject;

class GoodsCacheHandler extends AsyncHttpResponseHandler {
    final GoodsCacheRequester owner;
    private final Context context;

    GoodsCacheHandler(GoodsCacheRequester owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

        // The body is decoded with the platform default charset.
        String content = new String(responseBody);

        if (!TextUtils.isEmpty(content)) {

            try {
                JSONObject jObject = new JSONObject(content);
                // getString throws if Status is missing. The catch below turns that, bad JSON, and
                // cache or parse errors into a printed stack trace.
                String result_type = jObject.getString("Status");

                if (result_type.equals("1")) {

                    // 缓存商品目录数据
                    new FileCache().writeCacheFile(context, context.getString(R.string.CACHE_GOODS), new String(responseBody));
                    // 读取商品目录缓存数据
                    String buffer = new FileCache().readCacheFile(context, context.getString(R.string.CACHE_GOODS));
                    AppUtils.cachedProducts = new GoodsParser().parseGoods(buffer);
                }

            } catch (Exception jsone) {
                jsone.printStackTrace();
            }

        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
    }
}

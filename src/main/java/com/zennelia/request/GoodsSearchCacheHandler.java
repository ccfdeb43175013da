/*
 * Handler for the synchronous search-cache request. It only stores the raw body in the
 * goods-search cache file, and only when the JSON Status is "1". GoodsSearchHandler, by contrast,
 * stores every successful body and then loads it.
 */
package com.zennelia.request;

import android.content.Context;
import android.text.TextUtils;

import com.zennelia.util.FileCache;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dradera.zhenggesha.R;

import org.apache.http.Header;
import org.json.JSONObject;

class GoodsSearchCacheHandler extends AsyncHttpResponseHandler {
    final GoodsSearchRequester owner;
    private final Context context;

    GoodsSearchCacheHandler(GoodsSearchRequester owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

        String content = new String(responseBody);

        if (!TextUtils.isEmpty(content)) {

            try {
                JSONObject jObject = new JSONObject(content);
                // A missing Status, malformed JSON or a write error is caught below and only
                // printed, leaving the earlier cache file untouched.
                String result_type = jObject.getString("Status");

                if (result_type.equals("1")) {

                    // 缓存搜索结果数据
                    new FileCache().writeCacheFile(context, context.getString(R.string.CACHE_GOODSSEARCH), new String(responseBody));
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

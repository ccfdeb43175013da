/*
 * Caches the new-store reply. A non-empty JSON body with Status "1" is written as-is under the
 * store-new cache key. Other statuses, empty bodies, parse errors and failed requests leave the
 * cache as it was and show nothing.
 */
package com.zennelia.request;

import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zennelia.util.FileCache;
import com.dradera.zhenggesha.R;

import org.apache.http.Header;
import org.json.JSONObject;

class StoreNewCacheHandler extends AsyncHttpResponseHandler {
    final StoreApi owner;
    private final Context context;

    StoreNewCacheHandler(StoreApi owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    // Request succeeded
    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

        String result = new String(responseBody);
        if (!TextUtils.isEmpty(result))
            try {
                JSONObject objStatus = new JSONObject(result);
                String status = objStatus.getString("Status");
                if (status.equals("1")) {
                    // The stored text is the full reply, Status included, so readers of this key
                    // get the same JSON the server sent.
                    FileCache saveHelper = new FileCache();
                    saveHelper.writeCacheFile(this.context, this.context.getString(R.string.CACHE_STORENEW),
                            new String(responseBody));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

    }

    // Request failed
    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {

    }

}

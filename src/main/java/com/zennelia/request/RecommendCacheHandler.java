/*
 * Receives the recommended-page reply posted by StoreApi.loadPage and keeps it only as a file; no
 * dialog, toast or static field is touched.
 */
package com.zennelia.request;

import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zennelia.util.FileCache;
import com.dradera.zhenggesha.R;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * The raw body is written to CACHE_RECOMMEND only when Status is "1". Other statuses, bad JSON and
 * onFailure leave the file unwritten.
 */
@SuppressWarnings("deprecation")
class RecommendCacheHandler extends AsyncHttpResponseHandler {
    private final Context context;

    RecommendCacheHandler(Context context) {
        this.context = context;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        String json = new String(responseBody);
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject obj = new JSONObject(json);
                if (obj.getString("Status").equals("1")) {
                    // The body text is written as received, not re-serialised from obj, and new
                    // String uses the platform default charset to decode it.
                    new FileCache().writeCacheFile(context, context.getString(R.string.CACHE_RECOMMEND), new String(responseBody));
                }
            } catch (Exception e) {
                // A body that is not JSON or has no Status key is printed here, and the file keeps
                // its earlier contents.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
    }
}

/*
 * Receives the user-design reply posted by StoreApi.loadUserPageQuiet and keeps it only as a file,
 * without touching any dialog, toast or activity.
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
 * Writes the same CACHE_STOREDESIGN file as StoreDesignHandler's cache path. A non-"1" Status, bad
 * JSON or onFailure write nothing.
 */
@SuppressWarnings("deprecation")
class StoreDesignCacheHandler extends AsyncHttpResponseHandler {
    private final Context context;

    StoreDesignCacheHandler(Context context) {
        this.context = context;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        String json = new String(responseBody);
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject obj = new JSONObject(json);
                if (obj.getString("Status").equals("1")) {
                    // The raw body text is stored, decoded with the platform default charset,
                    // rather than obj re-serialised.
                    new FileCache().writeCacheFile(context, context.getString(R.string.CACHE_STOREDESIGN), new String(responseBody));
                }
            } catch (Exception e) {
                // Bad JSON or a missing Status key is printed here, and any earlier file stays in
                // place.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
    }
}

/*
 * Response handler that only saves data. A successful recommend-list reply is written to the
 * CACHE_RECOMMEND file, and nothing is shown to the user. Readers of that file therefore always
 * see the last reply whose Status was "1".
 */
package com.zennelia.request;

import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zennelia.util.FileCache;
import com.dradera.zhenggesha.R;

import org.apache.http.Header;
import org.json.JSONObject;

class CollectionPageCacheHandler extends AsyncHttpResponseHandler {
    final StoreApi owner;
    private final Context context;

    CollectionPageCacheHandler(StoreApi owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    // Request succeeded
    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

        // responseBody must be non-null; new String(null) throws before the try is reached.
        String result = new String(responseBody);
        // An empty body skips parsing and leaves the cache as it was.
        if (!TextUtils.isEmpty(result))
            try {
                JSONObject objStatus = new JSONObject(result);
                // getString throws JSONException when Status is missing, and the catch below
                // handles that case.
                String status = objStatus.getString("Status");
                // Only a reply with Status "1" is cached, so an error reply never replaces a
                // previously saved recommend list.
                if (status.equals("1")) {
                    FileCache saveHelper = new FileCache();
                    // The body is decoded again from responseBody, which gives the same text as
                    // result.
                    saveHelper.writeCacheFile(this.context, this.context.getString(R.string.CACHE_RECOMMEND), new String(
                            responseBody));
                }
            } catch (Exception e) {
                // Malformed JSON is printed and dropped; the cache stays as it was.
                e.printStackTrace();
            }

    }

    // Request failed
    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {

    }
}

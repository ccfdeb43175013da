/*
 * Stores the style-list reply in the cache under the style-list key without checking any status
 * field: any non-empty body is written as-is. The AlertDialog, if one is given, is dismissed after
 * success and after failure.
 */
package com.zennelia.request;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zennelia.util.FileCache;
import com.dradera.zhenggesha.R;

import org.apache.http.Header;

class StyleListHandler extends AsyncHttpResponseHandler {
    final StyleListRequester owner;
    private final Context context;
    private final AlertDialog dialog;

    StyleListHandler(StyleListRequester owner, Context context, AlertDialog dialog) {
        this.owner =owner;
        this.context = context;
        this.dialog = dialog;
    }

    // Request succeeded
    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {


        String result = new String(responseBody);
        // No JSON is parsed, so a non-empty error reply is cached as well. An empty body skips the
        // write but still reaches the dismissal.
        if (!TextUtils.isEmpty(result))
            try {
                FileCache saveHelper = new FileCache();
                saveHelper.writeCacheFile(this.context, this.context.getString(R.string.CACHE_STYLELIST),
                        new String(responseBody));
            } catch (Exception e) {
                e.printStackTrace();
            }
        if (this.dialog != null)
            this.dialog.dismiss();
    }

    // Request failed
    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
        if (this.dialog != null)
            this.dialog.dismiss();
    }
}

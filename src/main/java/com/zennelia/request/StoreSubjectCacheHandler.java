/*
 * Caches the store-subject reply under the CACHE_STORESUBJRCT key when its JSON Status is "1". The
 * loading dialog is dismissed after every reply and after a failed request, whatever the body
 * held. Nothing is shown to the user on error.
 */
package com.zennelia.request;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zennelia.util.FileCache;
import com.dradera.zhenggesha.R;

import org.apache.http.Header;
import org.json.JSONObject;

class StoreSubjectCacheHandler extends AsyncHttpResponseHandler {
    final StoreApi owner;
    private final Context context;
    private final Dialog dialog;

    StoreSubjectCacheHandler(StoreApi owner, Context context, Dialog dialog) {
        this.owner = owner;
        this.context = context;
        this.dialog = dialog;
    }

    // Request succeeded
    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

        String result = new String(responseBody);
        if (!TextUtils.isEmpty(result))
            try {
                JSONObject objStatus = new JSONObject(result);
                String status = objStatus.getString("Status");
                // StoreSubjectHandler writes under the same key but has no dialog. Here the write
                // is attempted before the dismissal below.
                if (status.equals("1")) {
                    FileCache saveHelper = new FileCache();
                    saveHelper.writeCacheFile(this.context, this.context.getString(R.string.CACHE_STORESUBJRCT),
                            new String(responseBody));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        // Outside the try, so empty bodies and parse errors also reach the dismissal.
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

/*
 * Handles the reply for a user's collected list and serves two callers. With a non-null intent, it
 * caches the body, parses the cached copy and opens the next screen with the list and user id as
 * extras. With a null intent, it parses the body directly and hands the items to the current
 * StoreListUserCollectActivity. Errors are reported as toasts: ErrorSimple for a non-"1" Status,
 * and POSTFAIL for an empty body or a transport failure. The dialog is closed at the end of every
 * path.
 */
package com.zennelia.request;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zennelia.caseonly.store.StoreListUserCollectActivity;
import com.zennelia.parser.CaseParser;
import com.zennelia.util.AppUtils;
import com.zennelia.util.FileCache;
import com.dradera.zhenggesha.R;

import java.io.Serializable;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

class CollectListCallback extends AsyncHttpResponseHandler {
    final CollectRequester owner;
    private final Intent intent;
    private final Context context;
    private final String userId;
    /**
     * Filled from CollectRequester's isAppend argument and passed through unchanged to
     * appendCollects.
     */
    private final boolean editMode;
    private final Dialog dialog;

    CollectListCallback(CollectRequester owner, Intent intent, Context context, String userId, boolean editMode, Dialog dialog) {
        super();
        this.owner = owner;
        this.intent = intent;
        this.context = context;
        this.userId = userId;
        this.editMode = editMode;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        List collectInfos;
        String result = new String(responseBody);
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject object = new JSONObject(result);
                String status = object.getString("Status");
                if (status.equals("1")) {
                    // In the intent path the body is written to the CACHE_COLLECTLIST file and
                    // read back, so what gets parsed is the cached copy, not the in-memory string.
                    if (intent != null) {
                        FileCache fileCache = new FileCache();
                        fileCache.writeCacheFile(context, context.getString(R.string.CACHE_COLLECTLIST), new String(responseBody));
                        result = fileCache.readCacheFile(context, context.getString(R.string.CACHE_COLLECTLIST));
                        List collects = new CaseParser().parseDesignList(result, true);
                        // The List is cast to Serializable for the extra. If the parser's list
                        // type is not serializable, the cast throws and the catch below only
                        // prints it, so no screen opens.
                        intent.putExtra("CollectInfos", (Serializable) collects);
                        intent.putExtra("userId", this.userId);
                        this.context.startActivity(intent);
                    } else {
                        // Without an intent the cache is skipped entirely. The context must be a
                        // StoreListUserCollectActivity, or the cast fails inside the try.
                        collectInfos = new CaseParser().parseDesignList(result, true);
                        ((StoreListUserCollectActivity) this.context).appendCollects(collectInfos, this.editMode);
                    }
                } else {
                    new AppUtils().showToast(this.context, object.getString("ErrorSimple"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // An empty body is reported with the same POSTFAIL message as a network failure.
            new AppUtils().showToast(this.context, this.context.getString(R.string.POSTFAIL));
        }
        // This runs after every branch above, including caught exceptions, so the caller's dialog
        // never stays open after a reply.
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }


    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
        new AppUtils().showToast(this.context, this.context.getString(R.string.POSTFAIL));
    }
}

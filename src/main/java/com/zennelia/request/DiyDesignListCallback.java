/*
 * Handles a works-list reply from the DIY screen. It caches the body under CACHE_DESIGNLIST, reads
 * it back and parses it with WorksPageParser. If the caller gave an intent, it closes the
 * StoreDIYInfoActivity chain before starting that intent with the DesignInfos extra. It uses the
 * same error toasts and always-close dialog handling as DesignListCallback, with which it shares
 * the cache file.
 */
package com.zennelia.request;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zennelia.caseonly.store.StoreDIYInfoActivity;
import com.zennelia.parser.WorksPageParser;
import com.zennelia.util.AppUtils;
import com.zennelia.util.FileCache;
import com.dradera.zhenggesha.R;

import java.io.Serializable;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

class DiyDesignListCallback extends AsyncHttpResponseHandler {
    final DesignRequester owner;
    private final Context context;
    private final Intent intent;
    private final Dialog dialog;

    DiyDesignListCallback(DesignRequester owner, Context context, Intent intent, Dialog dialog) {
        super();
        this.owner = owner;
        this.context = context;
        this.intent = intent;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        String result = new String(responseBody);
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject object = new JSONObject(result);
                String status = object.getString("Status");
                if (status.equals("1")) {
                    // This writes the same cache file as DesignListCallback, so the last reply to
                    // arrive determines the cached list.
                    FileCache fileCache = new FileCache();
                    fileCache.writeCacheFile(this.context, this.context.getString(R.string.CACHE_DESIGNLIST), new String(responseBody));
                    result = fileCache.readCacheFile(this.context, this.context.getString(R.string.CACHE_DESIGNLIST));
                    List designInfos = new WorksPageParser().parseWorksPages(result);
                    // With a null intent the parsed list is discarded, and only the dialog closing
                    // is visible.
                    if (this.intent != null) {
                        ((StoreDIYInfoActivity) this.context).finishAll();
                        // finishAll runs before the extras are set and the new screen starts. If
                        // the context is not a StoreDIYInfoActivity, the cast throws first and
                        // nothing is finished or started.
                        this.intent.putExtra("DesignInfos", (Serializable) designInfos);
                        this.context.startActivity(this.intent);
                    }
                } else {
                    new AppUtils().showToast(this.context, object.getString("ErrorSimple"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // An empty body shows the same POSTFAIL toast as a failed request.
            new AppUtils().showToast(this.context, this.context.getString(R.string.POSTFAIL));
        }
        // The dismissal follows finishAll and startActivity, so it also runs when the hosting
        // activity is already finishing.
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

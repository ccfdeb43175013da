/*
 * Handles a works-list reply by caching it and, when the caller supplied an intent, opening that
 * screen with the parsed list. The body is written to the CACHE_DESIGNLIST file, read back, and
 * parsed by WorksPageParser. The result is attached as the DesignInfos extra. A non-"1" Status
 * toasts ErrorSimple, and empty bodies or transport failures toast POSTFAIL. The waiting dialog is
 * closed after every outcome.
 */
package com.zennelia.request;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zennelia.parser.WorksPageParser;
import com.zennelia.util.AppUtils;
import com.zennelia.util.FileCache;
import com.dradera.zhenggesha.R;

import java.io.Serializable;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

class DesignListCallback extends AsyncHttpResponseHandler {
    final DesignRequester owner;
    private final Context context;
    private final Intent intent;
    private final Dialog dialog;

    DesignListCallback(DesignRequester owner, Context context, Intent intent, Dialog dialog) {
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
                    // The body is cached and re-read, so the parse works on the stored copy. The
                    // cache file is shared with DiyDesignListCallback, so whichever reply arrives
                    // last overwrites it.
                    FileCache fileCache = new FileCache();
                    fileCache.writeCacheFile(this.context, this.context.getString(R.string.CACHE_DESIGNLIST), new String(responseBody));
                    result = fileCache.readCacheFile(this.context, this.context.getString(R.string.CACHE_DESIGNLIST));
                    // Parsing and caching happen even when no intent is given. In that case the
                    // only visible effect is the dialog closing.
                    List designInfos = new WorksPageParser().parseWorksPages(result);
                    if (this.intent != null) {
                        // The list is cast to Serializable for the extra. If that fails, the catch
                        // below prints the error and no screen opens.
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
            // An empty body is treated like a network failure and shows the same POSTFAIL text.
            new AppUtils().showToast(this.context, this.context.getString(R.string.POSTFAIL));
        }
        // The dialog is closed after the try, so it also closes after exceptions and empty bodies.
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

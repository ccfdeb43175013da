/*
 * Handles the reply for a single works item and opens StoreDIYInfoActivity with its details. The
 * body is cached under CACHE_DESIGNONE, read back and parsed by WorksDetailParser. The parsed list
 * travels as the DesignOneInfos extra, together with a TAG of -2 and the caller's position. A
 * non-"1" Status toasts ErrorSimple, and empty bodies and failures toast POSTFAIL. The dialog
 * passed in by the caller is closed after every outcome.
 */
package com.zennelia.request;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zennelia.caseonly.store.StoreDIYInfoActivity;
import com.zennelia.parser.WorksDetailParser;
import com.zennelia.util.AppUtils;
import com.zennelia.util.FileCache;
import com.dradera.zhenggesha.R;

import java.io.Serializable;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

class DesignOneCallback extends AsyncHttpResponseHandler {
    final DesignRequester owner;
    private final Context context;
    /**
     * The list position supplied by the caller. It is forwarded unchanged as the position extra of
     * the opened screen.
     */
    private final int position;
    private final Dialog dialog;

    DesignOneCallback(DesignRequester owner, Context context, int position, Dialog dialog) {
        super();
        this.owner = owner;
        this.context = context;
        this.position = position;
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
                    // The CACHE_DESIGNONE file is also written by DesignOneForResultCallback, so
                    // each single-item reply replaces the previous one.
                    FileCache fileCache = new FileCache();
                    fileCache.writeCacheFile(this.context, this.context.getString(R.string.CACHE_DESIGNONE), new String(responseBody));
                    result = fileCache.readCacheFile(this.context, this.context.getString(R.string.CACHE_DESIGNONE));
                    List designOneInfos = new WorksDetailParser().parseWorksDetails(result);
                    // This variant sends TAG -2, while the for-result variant sends TAG -1. Apart
                    // from the launch method, TAG is the only difference between the two.
                    Intent intent = new Intent(this.context, StoreDIYInfoActivity.class);
                    intent.putExtra("TAG", -2);
                    intent.putExtra("position", this.position);
                    intent.putExtra("DesignOneInfos", (Serializable) designOneInfos);
                    // The screen is opened with plain startActivity, so no result comes back to
                    // the caller. Any context type works here.
                    this.context.startActivity(intent);
                } else {
                    new AppUtils().showToast(this.context, object.getString("ErrorSimple"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // An empty body gets the same POSTFAIL toast as a failed request.
            new AppUtils().showToast(this.context, this.context.getString(R.string.POSTFAIL));
        }
        // The dismissal sits after the try, so it runs after a launch, an error toast or a caught
        // exception.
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

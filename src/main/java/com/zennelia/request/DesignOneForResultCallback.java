/*
 * Handles the reply for a single works item and opens StoreDIYInfoActivity for a result. It shares
 * DesignOneCallback's cache-then-parse flow and writes to the same CACHE_DESIGNONE file. It
 * differs in two ways: it sends TAG -1, and it launches with startActivityForResult from a
 * StoreDesignActivity with request code 2. Errors are shown as toasts, and the dialog, created by
 * DesignRequester.openDesignForResult, is closed after every outcome.
 */
package com.zennelia.request;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zennelia.caseonly.store.StoreDIYInfoActivity;
import com.zennelia.caseonly.store.StoreDesignActivity;
import com.zennelia.parser.WorksDetailParser;
import com.zennelia.util.AppUtils;
import com.zennelia.util.FileCache;
import com.dradera.zhenggesha.R;

import java.io.Serializable;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

class DesignOneForResultCallback extends AsyncHttpResponseHandler {
    final DesignRequester owner;
    private final Context context;
    private final int position;
    private final Dialog dialog;

    DesignOneForResultCallback(DesignRequester owner, Context context, int position, Dialog dialog) {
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
                    // The body is written and then read back, so the parser sees the cached copy,
                    // which may have just replaced one written by DesignOneCallback.
                    FileCache fileCache = new FileCache();
                    fileCache.writeCacheFile(this.context, this.context.getString(R.string.CACHE_DESIGNONE), new String(responseBody));
                    result = fileCache.readCacheFile(this.context, this.context.getString(R.string.CACHE_DESIGNONE));
                    List designOneInfos = new WorksDetailParser().parseWorksDetails(result);
                    // The position extra lets the opened screen report back which item it was.
                    // DiyResultCallback, for example, returns that position in its result intent.
                    Intent intent = new Intent(this.context, StoreDIYInfoActivity.class);
                    intent.putExtra("TAG", -1);
                    intent.putExtra("position", this.position);
                    // Request code 2 is the value the StoreDesignActivity has to match in
                    // onActivityResult. If the context is not that activity, the cast throws
                    // inside the try and nothing opens.
                    intent.putExtra("DesignOneInfos", (Serializable) designOneInfos);
                    ((StoreDesignActivity) this.context).startActivityForResult(intent, 2);
                } else {
                    new AppUtils().showToast(this.context, object.getString("ErrorSimple"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // An empty body gets the same POSTFAIL toast as a transport failure.
            new AppUtils().showToast(this.context, this.context.getString(R.string.POSTFAIL));
        }
        // The dialog was created by the requester, and this callback is the only place it is
        // closed on the success path.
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

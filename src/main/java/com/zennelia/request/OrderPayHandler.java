/*
 * Handles the reply to the pay app-key request. On a JSON Status of "1", the raw body is stored
 * under the app-key cache key and the UserOrderPayActivity is asked to fetch the key. Any other
 * status toasts ErrorSimple. The dialog is dismissed after any reply, and a failed request also
 * shows the post-failure toast.
 */
package com.zennelia.request;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zennelia.caseonly.user.UserOrderPayActivity;
import com.zennelia.util.AppUtils;
import com.zennelia.util.FileCache;
import com.dradera.zhenggesha.R;

import org.apache.http.Header;
import org.json.JSONObject;

class OrderPayHandler extends AsyncHttpResponseHandler {
    final OrderPayRequester owner;
    private final Context context;
    private final Dialog dialog;

    OrderPayHandler(OrderPayRequester owner, Context context, Dialog dialog) {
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
                if (status.equals("1")) {
                    FileCache saveHelper = new FileCache();
                    // The write comes first, so the body is already in the cache when fetchAppKey
                    // is called. The cast needs context to be a UserOrderPayActivity; a mismatch
                    // is caught below and only the dismissal follows.
                    saveHelper.writeCacheFile(this.context, this.context.getString(R.string.CACHE_APPKEY), new String(
                            responseBody));
                    ((UserOrderPayActivity) this.context).fetchAppKey();
                } else {
                    AppUtils util = new AppUtils();
                    util.showToast(this.context, objStatus.getString("ErrorSimple"));
                }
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
        AppUtils util = new AppUtils();
        util.showToast(this.context, this.context.getString(R.string.POSTFAIL));
    }
}

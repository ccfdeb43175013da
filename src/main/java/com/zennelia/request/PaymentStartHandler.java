/*
 * Handles the reply to the payment-info request from openPayPage. On Status "1" it caches the raw
 * body under the payment key, then starts the pay screen intent; any other status shows the
 * server's short error. The cache is written before the intent starts. The dialog is closed after
 * every reply, success or not.
 */
package com.zennelia.request;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zennelia.util.AppUtils;
import com.zennelia.util.FileCache;
import com.dradera.zhenggesha.R;

import org.apache.http.Header;
import org.json.JSONObject;

class PaymentStartHandler extends AsyncHttpResponseHandler {
    final PaymentManager owner;
    private final Context context;
    private final Intent intent;
    private final Dialog dialog;

    PaymentStartHandler(PaymentManager owner, Context context, Intent intent, Dialog dialog) {
        this.owner = owner;
        this.context = context;
        this.intent = intent;
        this.dialog = dialog;
    }

    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        String value = new String(responseBody);
        // An empty body is passed over silently: no toast and no cache write, only the dialog is
        // closed.
        if (!TextUtils.isEmpty(value)) {
            try {
                JSONObject object = new JSONObject(value);
                String status = object.getString("Status");
                if (status.equals("1")) {// 缓存信息
                    new FileCache().writeCacheFile(context, context.getString(R.string.CACHE_WEIXINKEY), new String(responseBody));
                    if (intent != null)
                        context.startActivity(intent);
                } else {
                    String message = object.getString("ErrorSimple");
                    new AppUtils().showToast(context, message);
                }
            } catch (Exception e) {
                // A body that is not JSON or a missing key is only logged here. Nothing is cached
                // or started, and the dialog still closes below.
                e.printStackTrace();
            }
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        if (dialog != null) {
            dialog.dismiss();
        }
        new AppUtils().showToast(context, context.getString(R.string.POSTFAIL));
    }
}

/*
 * Handles replies where only errors matter: a Status other than "1" shows the server's ErrorSimple
 * text, and Status "1" is silent. A failed request shows POSTFAIL. The dialog, if any, is
 * dismissed after every callback.
 */
package com.zennelia.request;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zennelia.util.AppUtils;
import com.dradera.zhenggesha.R;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Toast + dismiss dialog handler.
 */
@SuppressWarnings("deprecation")
class ToastDismissHandler extends AsyncHttpResponseHandler {

    private final Context context;
    private final Dialog dialog;

    ToastDismissHandler(Context context, Dialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        Log.e("TAGGGGG", "----------" + new String(responseBody));
        String json = new String(responseBody);
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject obj = new JSONObject(json);
                // A reply without a Status key throws before the comparison, so neither a toast
                // nor a log of the error reaches the user.
                if (!obj.getString("Status").equals("1")) {
                    new AppUtils().showToast(context,
                            obj.getString("ErrorSimple"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Dismissal happens whatever the body held, including an empty one.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                  Throwable error) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // This toast does not depend on the dialog, so it shows even when the dialog was null.
        new AppUtils().showToast(context,
                context.getString(R.string.POSTFAIL));
    }
}

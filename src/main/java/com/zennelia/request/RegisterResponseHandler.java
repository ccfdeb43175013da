/*
 * Handles the registration reply. On Status "1" it calls exit on the context, which must be a
 * UserRegisteredActivity; any other Status shows the server's ErrorSimple text. The dialog is
 * dismissed after every success callback and on failure, where POSTFAIL is shown.
 */
package com.zennelia.request;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zennelia.caseonly.user.UserRegisteredActivity;
import com.zennelia.util.AppUtils;
import com.dradera.zhenggesha.R;

import org.apache.http.Header;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
class RegisterResponseHandler extends AsyncHttpResponseHandler {
    private final Context context;
    private final Dialog dialog;

    RegisterResponseHandler(Context context, Dialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        String json = new String(responseBody);
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject obj = new JSONObject(json);
                if (obj.getString("Status").equals("1")) {
                    ((UserRegisteredActivity) context).exit();
                } else {
                    // If ErrorSimple is missing, getString throws and the catch prints it, so the
                    // user sees no message.
                    new AppUtils().showToast(context, obj.getString("ErrorSimple"));
                }
            } catch (Exception e) {
                // A context that is not a UserRegisteredActivity also ends here, so exit is never
                // called for it.
                e.printStackTrace();
            }
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // This toast does not depend on the dialog, so it appears even when the dialog was null.
        new AppUtils().showToast(context, context.getString(R.string.POSTFAIL));
    }
}

/*
 * Handles the change-password reply. On Status "1" it calls savePassword on the context, which
 * must be a UserInfoIntoModifyPwdActivity; any other Status shows the server's ErrorSimple text.
 * The dialog is dismissed after every success callback, whatever the body held, and on failure as
 * well.
 */
package com.zennelia.request;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zennelia.caseonly.user.UserInfoIntoModifyPwdActivity;
import com.zennelia.util.AppUtils;
import com.dradera.zhenggesha.R;

import org.apache.http.Header;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
class ModifyPwdResponseHandler extends AsyncHttpResponseHandler {
    private final Context context;
    private final Dialog dialog;

    ModifyPwdResponseHandler(Context context, Dialog dialog) {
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
                    ((UserInfoIntoModifyPwdActivity) context).savePassword();
                } else {
                    // If ErrorSimple is absent, getString throws, the catch prints it and no toast
                    // appears.
                    new AppUtils().showToast(context, obj.getString("ErrorSimple"));
                }
            } catch (Exception e) {
                // A context of another type fails the cast and lands here too, so savePassword is
                // skipped silently.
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
        // The POSTFAIL toast is shown even when no dialog was passed.
        new AppUtils().showToast(context, context.getString(R.string.POSTFAIL));
    }
}

/*
 * Handles the server reply to a feedback post. A JSON body whose Status is "1" closes the feedback
 * activity, and any other status shows its ErrorSimple text as a toast. The loading dialog is
 * dismissed after the reply is handled. A failed request dismisses the dialog and shows the
 * generic post-failure toast.
 */
package com.zennelia.request;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zennelia.caseonly.user.UserInfoBackActivity;
import com.zennelia.util.AppUtils;
import com.dradera.zhenggesha.R;

import org.apache.http.Header;
import org.json.JSONObject;

class FeedbackHandler extends AsyncHttpResponseHandler {
    final FeedbackRequester owner;
    private final Context context;
    private final Dialog dialog;

    FeedbackHandler(FeedbackRequester owner, Context context, Dialog dialog) {
        this.owner = owner;
        this.context = context;
        this.dialog = dialog;
    }

    // Request succeeded
    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        String result = new String(responseBody);
        // The if has no braces and governs only the try. An empty body skips parsing but still
        // reaches the dismissal below. Bad JSON, a missing Status key, or a context that is not a
        // UserInfoBackActivity all end in the catch.
        if (!TextUtils.isEmpty(result))
            try {
                JSONObject objStatus = new JSONObject(result);
                String status = objStatus.getString("Status");
                if (status.equals("1")) {
                    ((UserInfoBackActivity) this.context).closeActivity();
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
        AppUtils appUtils = new AppUtils();
        appUtils.showToast(this.context, this.context.getString(R.string.POSTFAIL));
    }
}

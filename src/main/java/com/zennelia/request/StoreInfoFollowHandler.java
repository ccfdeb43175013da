/*
 * Handles the add-to-collection reply. On Status "1" it sets the shared AppUtils.isLoggedIn to
 * true and calls refreshCollectIcon on the context, which must be a StoreListInfoActivity; another
 * Status shows ErrorSimple. An empty body or a failed request shows POSTFAIL. After every outcome
 * the dialog, if any, is dismissed once the other work is done.
 */
package com.zennelia.request;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zennelia.caseonly.store.StoreListInfoActivity;
import com.zennelia.util.AppUtils;
import com.dradera.zhenggesha.R;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Handler for adding a design to the collection; dismisses the loading dialog when done.
 */
@SuppressWarnings("deprecation")
class StoreInfoFollowHandler extends AsyncHttpResponseHandler {

    private final Context context;
    private final Dialog dialog;

    StoreInfoFollowHandler(Context context, Dialog dialog) {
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
                    // The flag is set before the cast and the icon refresh, so it is already true
                    // when refreshCollectIcon runs.
                    AppUtils.isLoggedIn = true;
                    ((StoreListInfoActivity) context).refreshCollectIcon();
                } else {
                    new AppUtils().showToast(context, obj.getString("ErrorSimple"));
                }
            } catch (Exception e) {
                // A context of another type fails the cast here after isLoggedIn has already been
                // set to true.
                e.printStackTrace();
            }
        } else {
            new AppUtils().showToast(context, context.getString(R.string.POSTFAIL));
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
        new AppUtils().showToast(context, context.getString(R.string.POSTFAIL));
    }
}

/*
 * Handles the reply to a store delete request. On a JSON Status of "1", the static
 * AppUtils.isLoggedIn flag is cleared and the StoreListInfoActivity refreshes its collect icon.
 * Any other status toasts ErrorSimple, and an empty body or failed request toasts the post-failure
 * text. The dialog is dismissed after the reply has been handled.
 */
package com.zennelia.request;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zennelia.caseonly.store.StoreListInfoActivity;
import com.zennelia.util.AppUtils;
import com.dradera.zhenggesha.R;

import org.apache.http.Header;
import org.json.JSONObject;

class StoreDeleteHandler extends AsyncHttpResponseHandler {
    final StoreApi owner;
    private final Context context;
    private final Dialog dialog;

    StoreDeleteHandler(StoreApi owner, Context context, Dialog dialog) {
        this.owner = owner;

        this.context = context;
        this.dialog = dialog;
    }

    // Request succeeded
    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        String result = new String(responseBody);
        Log.e("HHHHHHHHHHHHH", result);

        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject objStatus = new JSONObject(result);
                String status = objStatus.getString("Status");
                if (status.equals("1")) {
                    // The flag is cleared before refreshCollectIcon runs, so any read of it during
                    // the refresh sees false.
                    AppUtils.isLoggedIn=false;
                    ((StoreListInfoActivity) this.context).refreshCollectIcon();
                } else {
                    AppUtils util = new AppUtils();
                    util.showToast(this.context, objStatus.getString("ErrorSimple"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Reached only for an empty body, because this else belongs to the isEmpty check.
            AppUtils util = new AppUtils();
            util.showToast(this.context, this.context.getString(R.string.POSTFAIL));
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

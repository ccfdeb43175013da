/*
 * Handles the reply to an address update request. It logs the raw body, then checks the Status
 * field. "1" tells the UserAddressListEditActivity to save and return, and any other value toasts
 * the ErrorSimple text. The waiting dialog is closed after every success-path outcome and before
 * the failure toast.
 */
package com.zennelia.request;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zennelia.caseonly.user.UserAddressListEditActivity;
import com.zennelia.util.AppUtils;
import com.dradera.zhenggesha.R;

import org.apache.http.Header;
import org.json.JSONObject;

class AddressUpdateCallback extends AsyncHttpResponseHandler {
    final AddressRequester owner;
    private final Context context;
    private final Dialog dialog;

    AddressUpdateCallback(AddressRequester owner, Context context, Dialog dialog) {
        super();
        this.owner = owner;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // The body is logged at error level before any parsing, so malformed replies still appear
        // in the log.
        Log.e("TAGGGAGAGAG", "" + new String(responseBody));
        String result = new String(responseBody);
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject object = new JSONObject(result);
                String status = object.getString("Status");
                // The context must be a UserAddressListEditActivity. A failed cast throws inside
                // the try and is only printed.
                if (status.equals("1")) {
                    ((UserAddressListEditActivity) this.context).saveAndReturn();
                } else {
                    new AppUtils().showToast(this.context, object.getString("ErrorSimple"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Placed after the try so the dialog closes for empty bodies and caught exceptions as
        // well.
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

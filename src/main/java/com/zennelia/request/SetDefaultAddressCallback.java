/*
 * Handles the reply to a set-default-address request on the address edit screen. On Status "1" it
 * calls UserAddressListEditActivity.returnResult with the stored position. Other statuses show the
 * ErrorSimple text as a toast, and transport failures show POSTFAIL. The dialog is closed after
 * every outcome.
 */
package com.zennelia.request;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zennelia.caseonly.user.UserAddressListEditActivity;
import com.zennelia.util.AppUtils;
import com.dradera.zhenggesha.R;

import org.apache.http.Header;
import org.json.JSONObject;

class SetDefaultAddressCallback extends AsyncHttpResponseHandler {
    final AddressRequester owner;
    private final Context context;
    private final int position;
    private final Dialog dialog;

    SetDefaultAddressCallback(AddressRequester owner, Context context, int position, Dialog dialog) {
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
                // The context must be a UserAddressListEditActivity. A failed cast or JSON error
                // is caught below and only printed, leaving the screen as it was.
                if (status.equals("1")) {
                    ((UserAddressListEditActivity) this.context).returnResult(this.position, -2);
                } else {
                    new AppUtils().showToast(this.context, object.getString("ErrorSimple"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // This sits after the try, so an empty body or a caught exception still closes the dialog,
        // though an empty body shows no toast.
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

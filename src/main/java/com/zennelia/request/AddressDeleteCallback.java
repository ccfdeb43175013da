/*
 * Handles the server's reply to an address delete request and updates the address screen that
 * started it. The JSON body must carry a Status field. "1" counts as success, and any other value
 * shows the body's ErrorSimple text as a toast. The editMode flag picks which activity class the
 * context is cast to, so the caller must pass a flag that matches its own screen. Both callbacks
 * close the optional waiting dialog.
 */
package com.zennelia.request;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zennelia.caseonly.user.UserAddressListActivity;
import com.zennelia.caseonly.user.UserAddressListEditActivity;
import com.zennelia.util.AppUtils;
import com.dradera.zhenggesha.R;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Holds the owning requester and the values needed to update the caller's screen once the
 * asynchronous reply arrives.
 */
class AddressDeleteCallback extends AsyncHttpResponseHandler {
    final AddressRequester owner;
    private final boolean editMode;
    private final Context context;
    private final int position;
    private final Dialog dialog;

    AddressDeleteCallback(AddressRequester owner, boolean editMode, Context context, int position, Dialog dialog) {
        super();
        this.owner = owner;
        this.editMode = editMode;
        this.context = context;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // The bytes are decoded with the platform default charset. An empty body skips parsing but
        // still reaches the dismissal at the end.
        String result = new String(responseBody);
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject object = new JSONObject(result);
                String status = object.getString("Status");
                // A missing Status or ErrorSimple key, bad JSON or a failed context cast throws
                // inside this block. The catch below only prints it, so the screen is left
                // unchanged.
                if (status.equals("1")) {
                    // The second argument -1 here versus -2 in SetDefaultAddressCallback is the only
                    // difference between the two returnResult calls.
                    if (this.editMode) {
                        ((UserAddressListEditActivity) this.context).returnResult(this.position, -1);
                    } else {
                        ((UserAddressListActivity) this.context).removeItem(this.position);
                    }
                } else {
                    new AppUtils().showToast(this.context, object.getString("ErrorSimple"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // This sits after the try, so the dialog closes after success, error status, exceptions
        // and empty bodies alike.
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

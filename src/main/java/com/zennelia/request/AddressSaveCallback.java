/*
 * Handles the reply to an address save request. On success it picks a follow-up from the position
 * it was given. Position -1 starts a fresh AddressRequester list request that reuses the same
 * dialog. Position -2 asks the UserAddressListEditActivity to dismiss itself. Any other position
 * just closes the dialog. A non-"1" Status shows the ErrorSimple text, and a transport failure
 * shows the POSTFAIL string resource. Because the dialog may be passed on, dismissal is done
 * branch by branch rather than once at the end.
 */
package com.zennelia.request;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.zennelia.caseonly.user.UserAddressListEditActivity;
import com.zennelia.util.ApiParams;
import com.zennelia.util.AppUtils;
import com.dradera.zhenggesha.R;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * userId is kept only so the -1 branch can build parameters for the follow-up list request.
 */
class AddressSaveCallback extends AsyncHttpResponseHandler {
    final AddressRequester owner;
    private final int position;
    private final Context context;
    private final String userId;
    private final Dialog dialog;

    AddressSaveCallback(AddressRequester owner, int position, Context context, String userId, Dialog dialog) {
        super();
        this.owner = owner;
        this.position = position;
        this.context = context;
        this.userId = userId;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // An empty body enters none of the branches below, so this method leaves the dialog as it
        // is in that case.
        String result = new String(responseBody);
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject object = new JSONObject(result);
                String status = object.getString("Status");
                if (status.equals("1")) {
                    // For example, position -1 posts to the path built from addressListPath with
                    // the same userId, and the list request's callback becomes responsible for the
                    // dialog.
                    if (this.position == -1) {
                        // the dialog is handed over to the follow-up request
                        String url = new AppUtils().buildFullUrl(new AppUtils().addressListPath);
                        RequestParams params = new ApiParams().buildUserParams(this.userId);
                        // A fresh AddressRequester sends the follow-up with a null intent and
                        // position -1, keeping the current dialog open.
                        new AddressRequester().sendListRequest(context, url, params, this.dialog, null, this.userId, -1);
                    } else if (this.position == -2) {
                        ((UserAddressListEditActivity) this.context).dismiss();
                    } else {
                        // This is the only success branch that closes the dialog directly. The -2
                        // branch calls the activity's own dismiss() instead.
                        if (this.dialog != null) {
                            this.dialog.dismiss();
                        }
                    }
                } else {
                    // On error status the toast comes first, then the dialog closes. If
                    // ErrorSimple is missing, getString throws and the catch below closes the
                    // dialog instead.
                    new AppUtils().showToast(this.context, object.getString("ErrorSimple"));
                    if (this.dialog != null) {
                        this.dialog.dismiss();
                    }
                }
            } catch (Exception e) {
                // Parse errors and failed casts also close the dialog here, so no exception path
                // leaves it showing.
                e.printStackTrace();
                if (this.dialog != null) {
                    this.dialog.dismiss();
                }
            }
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

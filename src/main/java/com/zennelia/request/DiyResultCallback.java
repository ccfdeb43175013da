/*
 * Handles the reply to a works delete request by closing the StoreDIYInfoActivity with a result.
 * On Status "1" it sets a result intent that carries the position and uses the tag given to
 * DesignRequester.deleteWorks as the result code, then finishes the activity. Other statuses toast
 * ErrorSimple, and empty bodies and transport failures toast POSTFAIL. The loading dialog is
 * closed on every path.
 */
package com.zennelia.request;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zennelia.caseonly.store.StoreDIYInfoActivity;
import com.zennelia.util.AppUtils;
import com.dradera.zhenggesha.R;

import org.apache.http.Header;
import org.json.JSONObject;

class DiyResultCallback extends AsyncHttpResponseHandler {
    final DesignRequester owner;
    private final int position;
    private final Context context;
    /**
     * Supplied by DesignRequester.deleteWorks as its tag argument and used unchanged as the
     * setResult code.
     */
    private final int resultCode;
    private final Dialog dialog;

    DiyResultCallback(DesignRequester owner, int position, Context context, int resultCode, Dialog dialog) {
        super();
        this.owner = owner;
        this.position = position;
        this.context = context;
        this.resultCode = resultCode;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        String result = new String(responseBody);
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject object = new JSONObject(result);
                String status = object.getString("Status");
                if (status.equals("1")) {
                    Intent intent = new Intent();
                    // The result intent carries only the position extra. The caller learns the
                    // outcome from the result code and this index.
                    intent.putExtra("position", this.position);
                    ((StoreDIYInfoActivity) this.context).setResult(this.resultCode, intent);
                    ((StoreDIYInfoActivity) this.context).finish();
                } else {
                    new AppUtils().showToast(this.context, object.getString("ErrorSimple"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // An empty body leaves the activity open and shows the same toast as a network
            // failure.
            new AppUtils().showToast(this.context, this.context.getString(R.string.POSTFAIL));
        }
        // This runs after finish() has been requested, because finish only schedules the close and
        // the dialog still needs dismissing.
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

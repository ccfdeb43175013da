/*
 * Handles the last step of the image upload chain, the reply to the save request sent by
 * verifySaveId. On Status "1" it opens the design screen for the returned work and hands the
 * still-open loading dialog to DesignRequester. On any other status, an empty body or a transport
 * failure, it shows a message and closes the dialog.
 */
package com.zennelia.request;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zennelia.util.AppUtils;
import com.dradera.zhenggesha.R;

import org.apache.http.Header;
import org.json.JSONObject;

class ImageSaveHandler extends AsyncHttpResponseHandler {
    final ImageUploader owner;
    private final Context context;
    private final String worksId;
    private final String skuId;
    private final Dialog dialog;

    /**
     * worksId and skuId come from verifySaveId.
     */
    ImageSaveHandler(ImageUploader owner, Context context, String worksId, String skuId, Dialog dialog) {
        this.owner = owner;
        this.context = context;
        this.worksId = worksId;
        this.skuId = skuId;
        this.dialog = dialog;
    }

    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        String value = new String(responseBody);
        if (!TextUtils.isEmpty(value)) {
            try {
                JSONObject object = new JSONObject(value);
                String status = object.getString("Status");
                if (status.equals("1")) {
                    // The dialog is not closed here; it is passed on with worksId and skuId to
                    // openDesignOne.
                    new DesignRequester().openDesignOne(context, worksId, skuId, 0, dialog);
                } else {
                    String message = object.getString("ErrorSimple");
                    new AppUtils().showToast(context, message);
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            } catch (Exception e) {
                // A body that is not JSON or lacks Status is only logged here. No message is shown
                // and the dialog is not dismissed in this path.
                e.printStackTrace();
            }
        } else {
            new AppUtils().showToast(context, context.getString(R.string.POSTFAIL));
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        if (dialog != null) {
            dialog.dismiss();
        }
        new AppUtils().showToast(context, context.getString(R.string.POSTFAIL));
    }
}

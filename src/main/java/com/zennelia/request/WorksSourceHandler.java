/*
 * Handles the reply to the work-creation request from requestWorksSource, the middle step of the
 * image upload. On Status "1" it reads the save id, work id and sku id from Value. It then calls
 * verifySaveId on the same ImageUploader, passing on the base64 image and the still-open dialog.
 * Any other status, an empty body, a parse error or a transport failure closes the dialog instead;
 * all except the parse error also show a message.
 */
package com.zennelia.request;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zennelia.util.AppUtils;
import com.dradera.zhenggesha.R;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

class WorksSourceHandler extends AsyncHttpResponseHandler {
    final ImageUploader owner;
    private final Context context;
    /**
     * The base64 image text given by requestWorksSource; it goes on to verifySaveId.
     */
    private final String imageBase64;
    private final Dialog dialog;

    WorksSourceHandler(ImageUploader owner, Context context, String imageBase64, Dialog dialog) {
        this.owner = owner;
        this.context = context;
        this.imageBase64 = imageBase64;
        this.dialog = dialog;
    }

    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        String saveId;
        String value = new String(responseBody);
        if (!TextUtils.isEmpty(value)) {
            try {
                // Reset for each reply. It stays empty when Source has no entries, and that empty
                // id is still sent on.
                saveId = "";
                // 判断是否成功返回
                JSONObject object = new JSONObject(value);
                String status = object.getString("Status");
                if (status.equals("1")) {
                    // 获取图片的存储标识
                    JSONObject jsonObject = object.getJSONObject("Value");
                    // 返回source对象
                    JSONArray jsonArray = jsonObject.getJSONArray("Source");
                    // Each entry overwrites saveId, so only the last one's SaveId is used: with
                    // entries [a, b], b is sent.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject source = jsonArray.getJSONObject(i);
                        saveId = source.getString("SaveId");
                    }
                    String worksId = jsonObject.getString("WorksId");
                    String skuId = jsonObject.getString("SkuId");
                    Log.e("PPPPPP222PPPPPPPP", worksId);
                    // owner is the ImageUploader that sent the first request, so both requests of
                    // the chain go through one uploader.
                    owner.verifySaveId(context, saveId, this.imageBase64, worksId, skuId, dialog);
                    return;
                } else {
                    String message = object.getString("ErrorSimple");
                    new AppUtils().showToast(context, message);
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            } catch (Exception e) {
                // Missing Value, Source, WorksId or SkuId keys land here too, ending the chain
                // with the dialog closed but no message shown.
                e.printStackTrace();
                if (dialog != null) {
                    dialog.dismiss();
                }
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

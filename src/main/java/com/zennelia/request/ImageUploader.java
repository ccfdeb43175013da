/*
 * Drives the upload of a user image as a new work. startUpload stores the context and file path in
 * static fields, then either sends the user to the login screen or calls uploadImage, which
 * encodes the file as base64 PNG and calls requestWorksSource. That request's WorksSourceHandler
 * passes the returned save id to verifySaveId, whose ImageSaveHandler opens the design screen. One
 * loading dialog travels through the chain and is closed by whichever step ends it.
 */
package com.zennelia.request;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.zennelia.caseonly.user.UserLoginActivity;
import com.zennelia.util.ApiParams;
import com.zennelia.util.AppUtils;
import com.zennelia.util.BitmapUtils;
import com.zennelia.util.IoUtils;
import com.zennelia.util.LoadingDialogHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class ImageUploader {
    /**
     * Shared by startUpload and uploadImage. uploadImage does nothing while either field is null,
     * so startUpload must run first.
     */
    public static Context appContext = null;
    public static String imagePath = null;

    /** ************************** 上传图片 ***************************** */
    // 压缩图片并上传
    public void uploadImage(Context context) {
        if (appContext != null && imagePath != null) {
            // 第 4 项为空时用当前用户标识补上
            if (TextUtils.isEmpty(((String) AppUtils.workUploadParams.get(3)).toString())) {
                AppUtils.workUploadParams.remove(3);
                AppUtils.workUploadParams.add(AppUtils.userId);
            }
            Dialog dialog = new LoadingDialogHelper().showLoadingDialog(context);
            Bitmap bitmap = null;
            ByteArrayOutputStream baos = null;
            try {
                File file = new File(imagePath);
                // A missing or undecodable file leaves bitmap null: no request is sent and the
                // dialog is closed.
                if (file.exists())
                    bitmap = BitmapFactory.decodeFile(imagePath);
                else
                    bitmap = null;
                Log.e("FFFFFFFFFF", bitmap + "");
                if (null != bitmap) {
                    baos = new ByteArrayOutputStream();
                    // PNG is lossless, so the quality value 100 has no effect on the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                    byte[] bytes = baos.toByteArray();
                    // Base64.DEFAULT breaks the text into lines, so the encoded string contains
                    // newlines.
                    String imageBase64 = new String(Base64.encode(bytes, Base64.DEFAULT));
                    new ImageUploader().requestWorksSource(appContext, (String) AppUtils.workUploadParams.get(0), ((String) AppUtils.workUploadParams.get(3)).toString(),
                            (String) AppUtils.workUploadParams.get(1), (String) AppUtils.workUploadParams.get(2), imageBase64, dialog);
                } else if (dialog != null) {
                    dialog.dismiss();
                }
            } catch (Exception e) {
                // This also catches the NumberFormatException thrown synchronously by
                // requestWorksSource when width or height is not a number, so the dialog is
                // closed.
                e.printStackTrace();
                if (dialog != null) {
                    dialog.dismiss();
                }
            } finally {
                // By this point the bitmap's content already lives on in the byte array and
                // imageBase64.
                BitmapUtils.recycleBitmap(bitmap);
                IoUtils.closeQuietly(baos);
            }
        }
    }

    // 上传图片
    public void startUpload(Context context, String path) {
        appContext = context;
        imagePath = path;
        // With no user id the login screen opens instead, and the image waits in the static fields
        // until uploadImage is called.
        if (TextUtils.isEmpty(AppUtils.userId)) {
            Intent intent = new Intent(context, UserLoginActivity.class);
            intent.putExtra("QUIT", -1);
            intent.putExtra("DIY", -1);
            context.startActivity(intent);
        } else {
            uploadImage(context);
        }
    }

    // 请求上传图片来源
    public void requestWorksSource(Context context, String userId, String albumId, String width, String height, String base64Str, Dialog dialog) {
        String url = new AppUtils().buildFullUrl(new AppUtils().addWorksPath);

        // An empty width or height defaults to "1". Any other non-numeric text throws from
        // Integer.valueOf before a request is sent.
        if (TextUtils.isEmpty(width)) {
            width = "1";
        }
        int widthInt = Integer.valueOf(width);
        if (TextUtils.isEmpty(height)) {
            height = "1";
        }
        int heightInt = Integer.valueOf(height);

        RequestParams params = new ApiParams().buildUserImageParams(albumId, widthInt, heightInt, "", userId, 1);
        // base64Str is not part of these params. It rides in the handler and comes back as the
        // imageBase64 passed to verifySaveId.
        new AsyncHttpClient().post(url, params, new WorksSourceHandler(this, context, base64Str, dialog));
    }

    // 提交保存ID，成功后进入设计界面
    public void verifySaveId(Context context, String saveId, String imageBase64, String worksId, String skuId, Dialog dialog) {
        String url = new AppUtils().buildFullUrl(new AppUtils().uploadWorksPath);
        // Here the image text is sent as the payload, paired with the saveId returned by the first
        // request.
        RequestParams params = new ApiParams().buildSaveImageParams(saveId, imageBase64);
        new AsyncHttpClient().post(url, params, new ImageSaveHandler(this, context, worksId, skuId, dialog));
    }
}

/*
 * Handles the tabs reply. When the JSON Status is "1", the body is written to the tabs cache file
 * and, unless isWelcomeCache is set, the activity is told the tabs have loaded. The progress
 * dialog is closed after every success and failure, whatever the body held.
 */
package com.zennelia.request;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.zennelia.caseonly.diy.DIYChoiseDeviceActivity;
import com.zennelia.util.FileCache;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dradera.zhenggesha.R;

import org.apache.http.Header;
import org.json.JSONObject;

class TabResponseHandler extends AsyncHttpResponseHandler {
    final TabRequester owner;
    private final Context context;
    private final Dialog dialog;
    private final boolean isWelcomeCache;

    TabResponseHandler(TabRequester owner, Context context, Dialog dialog, boolean isWelcomeCache) {
        this.owner = owner;
        this.context = context;
        this.dialog = dialog;
        this.isWelcomeCache = isWelcomeCache;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

        String content = new String(responseBody);

        if (!TextUtils.isEmpty(content)) {

            try {

                // Logs the whole raw body at error level before parsing.
                Log.e("TAGGGGG","----------"+new String(responseBody));
                JSONObject jObject = new JSONObject(content);
                String result_type = jObject.getString("Status");

                // Any other status, a missing Status key or bad JSON leaves the cached tabs
                // unchanged; the JSON errors are caught below.
                if (result_type.equals("1")) {

                    // 缓存商品版块
                    new FileCache().writeCacheFile(context, context.getString(R.string.CACHE_GOODTABS), new String(responseBody));
                    // 刷新加载动画
                    // 模块获取到数据以后，就恢复响应页面
                    if (!isWelcomeCache) {
                        // A context that is not a DIYChoiseDeviceActivity fails the cast. The
                        // error is printed, and the dismissal below still runs.
                        try {
                            ((DIYChoiseDeviceActivity) context).sendTabsLoadedMessage();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }

            } catch (Exception jsone) {
                jsone.printStackTrace();
            }

        }
        // Runs on the request's thread; dismiss posts the close to the dialog's own thread.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}

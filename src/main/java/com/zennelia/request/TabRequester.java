/*
 * Starts the tabs download. With a network, it runs TabRequestRunnable on a new thread, which
 * calls back into sendTabRequest. Without one, it closes the dialog and shows the post-failure
 * toast at once.
 */
package com.zennelia.request;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.zennelia.util.AppUtils;
import com.loopj.android.http.SyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.dradera.zhenggesha.R;

public class TabRequester {
    public void requestTabs(Context context, Intent intent, Dialog dialog, Handler handler, boolean isWelcomeCache) {
        if (new AppUtils().isNetworkAvailable(context)) {

            Thread thread = new Thread(new TabRequestRunnable(this, context, dialog, isWelcomeCache));
            thread.start();
        } else {
            // 隐藏进度窗口
            if (dialog != null) {
                dialog.dismiss();
            }

            // 提示信息
            new AppUtils().showToast(context, context.getString(R.string.POSTFAIL));
        }
    }

    //模块
    public void sendTabRequest(Context context, String fullUrl, RequestParams param, Dialog dialog, Intent intent, boolean isWelcomeCache) {
        // This blocks the calling thread until TabResponseHandler has finished, which is why
        // requestTabs runs it on its own thread.
        new SyncHttpClient().post(fullUrl, param, new TabResponseHandler(this, context, dialog, isWelcomeCache));
    }
}

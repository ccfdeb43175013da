/*
 * Background step after a successful search. It loads the cached search JSON through StyleLoader
 * and preloads images for each loaded style. It then tells the activity and posts the dialog
 * dismissal to the handler.
 */
package com.zennelia.request;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zennelia.caseonly.diy.DIYChoiseDeviceActivity;
import com.zennelia.caseonly.design.style.StyleData;
import com.zennelia.caseonly.loader.StyleLoader;
import com.dradera.zhenggesha.R;

class GoodsSearchThread extends Thread {
    final GoodsSearchHandler owner;
    private final Context context;
    private final Handler handler;
    private final Dialog dialog;

    GoodsSearchThread(GoodsSearchHandler owner, Context context, Handler handler, Dialog dialog) {
        this.owner = owner;
        this.context = context;
        this.handler = handler;
        this.dialog = dialog;
    }

    @Override
    public void run() {

        Looper.prepare();

        // 加载json数据，并且缓存图片资源文件
        StyleLoader.loadGoodsList(context.getCacheDir() + "" + context.getString(R.string.CACHE_GOODSSEARCH), context, true);

        // A null style list is treated as empty, so no images are preloaded.
        int num = StyleLoader.styles == null ? 0 : StyleLoader.styles.size();

        for (int i = 0; i < num; i++) {
            StyleData sd = (StyleData) StyleLoader.styles.get(i);
            StyleLoader.preloadImages(sd, true);
        }

        // 清除进度提示框

        if (handler != null) {
            // A context that is not a DIYChoiseDeviceActivity fails the cast. The exception is
            // printed, and the dismissal still runs.
            try {
                ((DIYChoiseDeviceActivity) context).sendGoodsLoadedMessage();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            handler.post(new DismissDialogRunnable(this, dialog));
        }

    }
}

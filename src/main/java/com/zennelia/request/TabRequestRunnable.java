/*
 * Body of the background thread started by TabRequester.requestTabs. It builds the tabs URL with
 * empty parameters and sends the synchronous tab request, so the blocking post runs off the
 * caller's thread.
 */
package com.zennelia.request;

import android.app.Dialog;
import android.content.Context;

import com.zennelia.util.ApiParams;
import com.zennelia.util.AppUtils;
import com.loopj.android.http.RequestParams;

class TabRequestRunnable implements Runnable {
    final TabRequester owner;
    private final Context context;
    private final Dialog dialog;
    private final boolean isWelcomeCache;

    TabRequestRunnable(TabRequester owner, Context context, Dialog dialog, boolean isWelcomeCache) {
        this.owner = owner;
        this.context = context;
        this.dialog = dialog;
        this.isWelcomeCache = isWelcomeCache;
    }

    @Override
    public void run() {

        String fullUrl = new AppUtils().buildFullUrl(new AppUtils().tabsPath);
        RequestParams param = new ApiParams().newEmptyParams();
        // No intent is passed; the dialog and the welcome-cache flag go through to
        // TabResponseHandler.
        new TabRequester().sendTabRequest(context, fullUrl, param, dialog, null, isWelcomeCache);
    }
}

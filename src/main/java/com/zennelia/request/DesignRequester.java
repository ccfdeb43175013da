/*
 * Starts the works-related network calls and pairs each one with the callback that handles its
 * reply. Three methods post to worksListPath with the same user and page parameters but use
 * different callbacks: open a screen, refresh from the DIY screen, or append to the store list.
 * Two methods fetch a single works item by worksId and skuId. One posts a delete. Every call
 * creates its own AsyncHttpClient, and each passes this requester to its callback as the owner.
 */
package com.zennelia.request;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.zennelia.util.ApiParams;
import com.zennelia.util.AppUtils;
import com.zennelia.util.LoadingDialogHelper;

public class DesignRequester {

    /**
     * Sends the same request as fetchDesignListForDiy. The two differ only in the callback: this
     * one simply opens the intent.
     */
    public void fetchDesignListAndOpen(Context context, String userId, int pageIndex, int pageSize, Dialog dialog, Intent intent) {
        String url = new AppUtils().buildFullUrl(new AppUtils().worksListPath);
        RequestParams params = new ApiParams().buildUserPageParams(userId, pageIndex, pageSize);
        new AsyncHttpClient().post(url, params, new DesignListCallback(this, context, intent, dialog));
    }

    public void fetchDesignListForDiy(Context context, String userId, int pageIndex, int pageSize, Dialog dialog, Intent intent) {
        String url = new AppUtils().buildFullUrl(new AppUtils().worksListPath);
        RequestParams params = new ApiParams().buildUserPageParams(userId, pageIndex, pageSize);
        // DiyDesignListCallback finishes the StoreDIYInfoActivity stack before opening the intent,
        // so the context must be that activity.
        new AsyncHttpClient().post(url, params, new DiyDesignListCallback(this, context, intent, dialog));
    }

    /**
     * The caller supplies and owns the dialog here, unlike openDesignForResult, which creates its
     * own.
     */
    public void openDesignOne(Context context, String worksId, String skuId, int position, Dialog dialog) {
        String url = new AppUtils().buildFullUrl(new AppUtils().getWorksPath);
        RequestParams params = new ApiParams().buildWorksSkuParams(worksId, skuId);
        new AsyncHttpClient().post(url, params, new DesignOneCallback(this, context, position, dialog));
    }

    /**
     * No dialog is involved. Progress is ended through StoreDesignActivity.finishRefresh on
     * errors, and isAppend becomes the callback's editMode flag.
     */
    public void fetchDesignListToStore(Context context, String userId, int pageIndex, int pageSize, boolean isAppend) {
        String url = new AppUtils().buildFullUrl(new AppUtils().worksListPath);
        RequestParams params = new ApiParams().buildUserPageParams(userId, pageIndex, pageSize);
        new AsyncHttpClient().post(url, params, new StoreDesignCallback(this, context, isAppend));
    }


    public void openDesignForResult(Context context,  String worksId, String skuId, int position) {
        // The loading dialog is shown before the post and handed to the callback, which dismisses
        // it once the reply arrives.
        Dialog dialog = new LoadingDialogHelper().showLoadingDialog(context);
        String url = new AppUtils().buildFullUrl(new AppUtils().getWorksPath);
        RequestParams params = new ApiParams().buildWorksSkuParams(worksId,  skuId);
        new AsyncHttpClient().post(url, params, new DesignOneForResultCallback(this, context, position, dialog));
    }

    /**
     * The tag argument becomes the result code that DiyResultCallback sets on the finishing
     * StoreDIYInfoActivity.
     */
    public void deleteWorks(Context context, String worksId, int position, int tag) {
        Dialog dialog = new LoadingDialogHelper().showLoadingDialog(context);
        String url = new AppUtils().buildFullUrl(new AppUtils().deleteWorksPath);
        RequestParams params = new ApiParams().buildWorksIdParams(worksId);
        new AsyncHttpClient().post(url, params, new DiyResultCallback(this, position, context, tag, dialog));
    }
}

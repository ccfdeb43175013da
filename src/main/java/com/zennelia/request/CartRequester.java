/*
 * Cart requests: adding a design, listing, counting, editing quantity and deleting items. The
 * public actions build the URL from an AppUtils path and the parameters from ApiParams, show a
 * loading dialog where needed, and post. The lower-level post methods take a ready URL and params
 * and choose the response class.
 */
package com.zennelia.request;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.SyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.zennelia.util.ApiParams;
import com.zennelia.util.AppUtils;
import com.zennelia.util.LoadingDialogHelper;

/**
 * Each method sends one request paired with one of the response classes; several build a fresh
 * CartRequester instead of using this one.
 */
public class CartRequester {
    /**
     * Only the dialog reaches DismissDialogResponse, and it may be null, as it is when
     * updateCartNum calls this.
     */
    public void postWithDialog(Context context, String url, RequestParams params, final Dialog dialog) {
        new AsyncHttpClient().post(url, params, new DismissDialogResponse(dialog));
    }

    /**
     * CarTotalResponse receives only the context.
     */
    public void postRequest(Context context, String url, RequestParams params) {
        new AsyncHttpClient().post(url, params, new CarTotalResponse(context));
    }

    public void postForResult(Context context, String url, RequestParams params, Dialog dialog, int position) {
        // The dialog and position go to StoreCarInfoResponse.
        new AsyncHttpClient().post(url, params, new StoreCarInfoResponse(context, position, dialog));
    }

    /**
     * Sends the same cartAddPath request as submitOrder; only the response class differs.
     */
    public void submitOrderQuiet(Context context, String userId, String skuId, String num, String worksId) {
        // The dialog is shown before the URL is built and is handed to StoreListInfoResponse.
        Dialog dialog = new LoadingDialogHelper().showLoadingDialog(context);
        String url = new AppUtils().buildFullUrl(new AppUtils().cartAddPath);
        RequestParams params = new ApiParams().buildCartAddParams(userId, skuId, num, worksId);
        new AsyncHttpClient().post(url, params, new StoreListInfoResponse(context, dialog));
    }

    /**
     * Starts a new Thread on every call and passes mHandler to LoadDataTask.
     */
    public void runInBackground(Context context, final String userId, final Dialog dialog, final Intent intent, Handler mHandler) {
        // The thread runs LoadDataTask with the context, userId, intent and mHandler. The dialog
        // is not handed to it.
        new Thread(new LoadDataTask(context, userId, intent, mHandler)).start();
    }

    /**
     * SyncHttpClient runs the request and CarListResponse on the calling thread, so this must not
     * be called from the UI thread.
     */
    public void postCartList(Context context, final String url, final RequestParams params, final Intent intent, final String userId) {
        // Uses SyncHttpClient rather than AsyncHttpClient, unlike the other methods here.
        new SyncHttpClient().post(url, params, new CarListResponse(context, intent));
    }

    /**
     * Posts cartListPath with the user query params; CarTotalResponse receives only the context.
     */
    public void refreshCartCount(Context context, String userId) {
        // Uses the same cartListPath as the full cart list, but CarTotalResponse handles the
        // reply.
        String url = new AppUtils().buildFullUrl(new AppUtils().cartListPath);
        RequestParams params = new ApiParams().buildUserQueryParams(userId);
        new CartRequester().postRequest(context, url, params);
    }


    /**
     * cartId is sent to cartDeletePath. The loading dialog shown here and position
     * go on to StoreCarInfoResponse.
     */
    public void deleteCartItem(Context context, String cartId, final int position) {
        Dialog dialog = new LoadingDialogHelper().showLoadingDialog(context);
        final String url = new AppUtils().buildFullUrl(new AppUtils().cartDeletePath);
        final RequestParams params = new ApiParams().buildCartIdParams(cartId);
        // The dialog is posted through postForResult on a new CartRequester.
        new CartRequester().postForResult(context, url, params, dialog, position);
    }


    /**
     * Posts cartId and num to cartEditPath, passing a null dialog to postWithDialog.
     */
    public void updateCartNum(Context context, String cartId, final String num) {
        // No loading dialog is shown for a quantity change.
        final String url = new AppUtils().buildFullUrl(new AppUtils().cartEditPath);
        final RequestParams params = new ApiParams().buildCartUpdateParams(cartId, num);
        new CartRequester().postWithDialog(context, url, params, null);
    }

    /**
     * Sends the same cartAddPath request as submitOrderQuiet, here with worksId in the last slot.
     * StoreDiyInfoResponse and the dialog handle the reply.
     */
    public void submitOrder(Context context, String userId, String skuId, String num, String worksId) {
        Dialog dialog = new LoadingDialogHelper().showLoadingDialog(context);
        String url = new AppUtils().buildFullUrl(new AppUtils().cartAddPath);
        RequestParams params = new ApiParams().buildCartAddParams(userId, skuId, num, worksId);
        new AsyncHttpClient().post(url, params, new StoreDiyInfoResponse(context, dialog));
    }
}

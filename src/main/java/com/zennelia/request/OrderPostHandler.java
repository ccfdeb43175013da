/*
 * Handles the reply to an order-list request sent by postAndStart. Every reply that arrives is
 * cached as the user order list, whatever its status. The open list is then reloaded if an adapter
 * was given, the dialog is closed, and the intent is started if one was given.
 */
package com.zennelia.request;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.BaseAdapter;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zennelia.caseonly.user.UserOrderActivity;
import com.zennelia.util.AppUtils;
import com.zennelia.util.FileCache;
import com.dradera.zhenggesha.R;

import org.apache.http.Header;

class OrderPostHandler extends AsyncHttpResponseHandler {
    final OrderManager owner;
    private final Context context;
    private final BaseAdapter adapter;
    private final Dialog dialog;
    private final Intent intent;

    OrderPostHandler(OrderManager owner, Context context, BaseAdapter adapter, Dialog dialog, Intent intent) {
        this.owner = owner;
        this.context = context;
        this.adapter = adapter;
        this.dialog = dialog;
        this.intent = intent;
    }

    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // The body is not checked for status or emptiness before caching, so an error reply also
        // replaces the cached list.
        new FileCache().writeCacheFile(context, context.getString(R.string.CACHE_USERORDER), new String(responseBody));
        if (adapter != null) {
            // reloadOrders needs context to be a UserOrderActivity. Any exception, including a
            // failed cast, is only logged, and the remaining steps still run.
            try {
                ((UserOrderActivity) context).reloadOrders();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        // Null when the list is reloaded in place. It is set by openUserOrders, and by
        // openOrderDetail when no adapter is given.
        if (intent != null)
            context.startActivity(intent);
    }

    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        if (dialog != null) {
            dialog.dismiss();
        }
        new AppUtils().showToast(context, context.getString(R.string.POSTFAIL));
    }
}

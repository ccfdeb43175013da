/*
 * Handles the reply to an order-close request from openOrderDetail. A status of "1" starts a
 * second request for page 1 of the order list through postAndStart, carrying along the dialog,
 * intent and adapter. Any other status, including a null one, closes the dialog and shows the
 * server's text. A transport failure closes the dialog and shows the generic failure message.
 */
package com.zennelia.request;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.BaseAdapter;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zennelia.caseonly.model.ItemRecord;
import com.zennelia.parser.ValueParser;
import com.zennelia.util.ApiParams;
import com.zennelia.util.AppUtils;
import com.dradera.zhenggesha.R;

import org.apache.http.Header;

class OrderRefreshHandler extends AsyncHttpResponseHandler {
    final OrderManager owner;
    private final Context context;
    private final String userId;
    private final Dialog dialog;
    private final Intent intent;
    /**
     * As built by openOrderDetail, this is null when intent is set, and intent is null when this
     * is set.
     */
    private final BaseAdapter adapter;

    OrderRefreshHandler(OrderManager owner, Context context, String userId, Dialog dialog, Intent intent, BaseAdapter adapter) {
        this.owner = owner;
        this.context = context;
        this.userId = userId;
        this.dialog = dialog;
        this.intent = intent;
        this.adapter = adapter;
    }

    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // 判断返回结果
        ItemRecord record = new ValueParser().parseValue(new String(responseBody));
        // Only a value of "1" triggers the list refetch. The dialog, intent and adapter are handed
        // on to postAndStart, whose handler dismisses the dialog; a refusal closes it here and
        // shows the server's reason.
        if ("1".equals(record.status)) {
            // 重新拉取订单列表
            new OrderManager().postAndStart(context, new AppUtils().buildFullUrl(new AppUtils().orderPageListPath), new ApiParams()
                    .buildHideListParams(userId, 0, 1, 10, 0), dialog, intent, adapter);
        } else {
            if (dialog != null) {
                dialog.dismiss();
            }
            // errorSimple is the server's short reason as read by ValueParser.
            new AppUtils().showToast(context, record.errorSimple);
        }
    }

    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        if (dialog != null) {
            dialog.dismiss();
        }
        new AppUtils().showToast(context, context.getString(R.string.POSTFAIL));
    }
}

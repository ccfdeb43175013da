/*
 * Handles the reply to a hide-order request from deleteOrder. On status "1" it removes the row at
 * position from the caller's list and tells the adapter to redraw. Any other status removes
 * nothing and shows nothing. The dialog is closed on every outcome, with a toast only on transport
 * failure.
 */
package com.zennelia.request;

import android.app.Dialog;
import android.content.Context;
import android.widget.BaseAdapter;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zennelia.caseonly.model.ItemRecord;
import com.zennelia.parser.ValueParser;
import com.zennelia.util.AppUtils;
import com.dradera.zhenggesha.R;

import java.util.List;

import org.apache.http.Header;

class OrderDeleteHandler extends AsyncHttpResponseHandler {
    final OrderManager owner;
    private final List list;
    private final int position;
    private final BaseAdapter adapter;
    private final Dialog dialog;
    private final Context context;

    OrderDeleteHandler(OrderManager owner, List list, int position, BaseAdapter adapter, Dialog dialog, Context context) {
        this.owner = owner;
        this.list = list;
        this.position = position;
        this.adapter = adapter;
        this.dialog = dialog;
        this.context = context;
    }

    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        ItemRecord record = new ValueParser().parseValue(new String(responseBody));
        if (record.status.equals("1")) {
            // position must still index the same row it did when the request was sent. If the list
            // changed meanwhile, a different row is removed, or an index now out of range throws.
            list.remove(position);
            adapter.notifyDataSetChanged();
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        new AppUtils().showToast(context, context.getString(R.string.POSTFAIL));
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}

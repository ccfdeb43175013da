/*
 * Delivers one page of the order list to UserOrderActivity, which context must be. On status "1"
 * the parsed orders go to onDataLoaded together with isAppend. Otherwise, and on transport
 * failure, the activity's refresh is stopped and a message is shown.
 */
package com.zennelia.request;

import android.content.Context;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zennelia.caseonly.model.ItemRecord;
import com.zennelia.caseonly.user.UserOrderActivity;
import com.zennelia.parser.OrderParser;
import com.zennelia.parser.ValueParser;
import com.zennelia.util.AppUtils;
import com.dradera.zhenggesha.R;

import java.util.List;

import org.apache.http.Header;

class OrderListHandler extends AsyncHttpResponseHandler {
    final OrderManager owner;
    private final Context context;
    /**
     * Passed through unchanged to onDataLoaded; loadOrders sets it per call.
     */
    private final boolean isAppend;

    OrderListHandler(OrderManager owner, Context context, boolean isAppend) {
        this.owner = owner;
        this.context = context;
        this.isAppend = isAppend;
    }

    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        ItemRecord record = new ValueParser().parseValue(new String(responseBody));
        // On "1" the same body is parsed again for the order list. Otherwise record.errorSimple is shown
        // and the refresh indicator is stopped.
        if (record.status.equals("1")) {
            List records = new OrderParser().parseOrders(new String(responseBody));
            ((UserOrderActivity) context).onDataLoaded(records, isAppend);
        } else {
            new AppUtils().showToast(context, record.errorSimple);
            ((UserOrderActivity) context).finishRefresh();
        }
    }

    /**
     * A transport failure stops the refresh the same way a refused status does, but shows the
     * generic failure text instead of the server's.
     */
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        ((UserOrderActivity) context).finishRefresh();
        new AppUtils().showToast(context, context.getString(R.string.POSTFAIL));
    }
}

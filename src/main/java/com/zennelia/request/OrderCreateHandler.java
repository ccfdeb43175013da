/*
 * Handles the reply to an order-create request. When ValueParser reports status "1" it reads the
 * order's id, serial and pay amount from Value.Primary and passes them to pay on the calling
 * StoreDIYInfoIntoActivity. Otherwise it shows the server's short error text. The loading dialog
 * is closed after either outcome, and on transport failure.
 */
package com.zennelia.request;

import android.app.Dialog;
import android.content.Context;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zennelia.caseonly.model.ItemRecord;
import com.zennelia.caseonly.store.StoreDIYInfoIntoActivity;
import com.zennelia.parser.ValueParser;
import com.zennelia.util.AppUtils;
import com.dradera.zhenggesha.R;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class OrderCreateHandler extends AsyncHttpResponseHandler {
    final OrderManager owner;
    private final Context context;
    private final Dialog dialog;

    OrderCreateHandler(OrderManager owner, Context context, Dialog dialog) {
        this.owner = owner;
        this.context = context;
        this.dialog = dialog;
    }

    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // 判断返回结果
        ItemRecord record = new ValueParser().parseValue(new String(responseBody));
        if (record.status.equals("1")) {
            try {
                // 获取订单返回信息
                JSONObject jsonObject = new JSONObject(new String(responseBody));
                // getString returns Value's JSON text whether the server sent a nested object or a
                // JSON string, so both shapes parse here. Primary is read the same way.
                JSONObject value = new JSONObject(jsonObject.getString("Value"));
                JSONObject primary = new JSONObject(value.getString("Primary"));
                String primaryId = primary.getString("PrimaryId");
                String serial = primary.getString("Serial");
                // context must be a StoreDIYInfoIntoActivity; pay receives money, serial and
                // primaryId in that order.
                String money = primary.getString("PayMoney");
                // 打开支付界面
                ((StoreDIYInfoIntoActivity) context).pay(money, serial, primaryId);
            } catch (JSONException e) {
                // A missing key is only logged: pay is skipped, but the dialog is still closed
                // below.
                e.printStackTrace();
            }
        } else {
            new AppUtils().showToast(context, record.errorSimple);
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

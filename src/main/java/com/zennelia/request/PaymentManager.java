/*
 * Opens the payment screen for an order. openPayPage builds the intent with amount, serial, number
 * and order id, shows a loading dialog and posts the order id to the pay path. PaymentStartHandler
 * caches the reply and starts the intent only if the server accepts.
 */
package com.zennelia.request;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.zennelia.caseonly.user.UserOrderPayActivity;
import com.zennelia.util.ApiParams;
import com.zennelia.util.AppUtils;
import com.zennelia.util.LoadingDialogHelper;

public class PaymentManager {
    /** ************************** 支付信息 ***************************** */
    // 发送请求，缓存支付信息后打开支付界面
    public void postPaymentAndStart(Context context, String url, RequestParams params, Dialog dialog, Intent intent, String orderCode) {
        // The intent is started by PaymentStartHandler, not here, so the screen opens only after a
        // status "1" reply.
        new AsyncHttpClient().post(url, params, new PaymentStartHandler(this, context, intent, dialog));
    }

    public void openPayPage(Context context, String money, String serialCode, String primaryId, int number) {
        Intent intent = new Intent(context, UserOrderPayActivity.class);
        intent.putExtra("Money", money);
        intent.putExtra("Serial", serialCode);
        // number travels to the pay screen under the "TAG" key.
        intent.putExtra("TAG", number);
        intent.putExtra("PrimaryId", primaryId);

        Dialog dialog = new LoadingDialogHelper().showLoadingDialog(context);
        new PaymentManager().postPaymentAndStart(context, new AppUtils().buildFullUrl(new AppUtils().payWeixinPath), new ApiParams().buildPrimaryListParams(primaryId), dialog, intent,
                primaryId);
    }
}

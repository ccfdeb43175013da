/*
 * Sends the order requests of the user area and picks a response handler for each: listing uses
 * OrderListHandler, creation OrderCreateHandler and hiding OrderDeleteHandler. Opening the orders
 * screen goes through postAndStart, which caches the first page before starting UserOrderActivity.
 * openOrderDetail chains two requests. postAndRefresh posts the close, and on success
 * OrderRefreshHandler calls postAndStart to fetch page 1 again, which then either reloads the open
 * list or starts the activity.
 */
package com.zennelia.request;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.BaseAdapter;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.zennelia.caseonly.model.UserInfo;
import com.zennelia.caseonly.user.UserOrderActivity;
import com.zennelia.util.ApiParams;
import com.zennelia.util.AppUtils;
import com.zennelia.util.LoadingDialogHelper;

import java.util.List;

public class OrderManager {
    /** ************************** 订单状态设置 ***************************** */
    public String orderStatusText(String status) {
        String text = "";
        if (status.equals("0")) {
            text = "未生成订单";
        } else if (status.equals("1")) {
            text = "未付款";
        } else if (status.equals("2")) {
            text = "已付款";
        } else if (status.equals("3")) {
            text = "后台已确认";
        } else if (status.equals("4")) {
            text = "已发货";
        } else if (status.equals("5")) {
            text = "订单完成";
        } else if (status.equals("6")) {
            text = "超时未支付关闭";
        } else if (status.equals("7")) {
            text = "关闭订单";
        } else if (status.equals("8")) {
            text = "已打印";
        }
        return text;
    }

    /** ************************** 打开订单信息 ***************************** */
    public void openUserOrders(Context context, UserInfo userInfo) {
        Intent intent = new Intent(context, UserOrderActivity.class);
        intent.putExtra("USERID", userInfo.userId);
        Dialog dialog = new LoadingDialogHelper().showLoadingDialog(context);
        // Requests page 1 with the same other arguments as loadOrders. OrderPostHandler caches the
        // result and starts the intent only after a successful reply; with baseAdapter null, no
        // reload is attempted.
        new OrderManager().postAndStart(context, new AppUtils().buildFullUrl(new AppUtils().orderPageListPath), new ApiParams().buildHideListParams(userInfo.userId, 0, 1, 10, 0),
                dialog, intent, null);
    }

    // 拉取订单数据
    public void loadOrders(Context context, String userId, int page, boolean isAppend) {
        String url = new AppUtils().buildFullUrl(new AppUtils().orderPageListPath);
        // Only the page number changes between calls; isAppend goes through to onDataLoaded
        // untouched.
        RequestParams params = new ApiParams().buildHideListParams(userId, 0, page, 10, 0);
        new AsyncHttpClient().post(url, params, new OrderListHandler(this, context, isAppend));
    }

    // 提交订单更新，成功后重新拉取订单列表
    public void openOrderDetail(Context context, String primaryId, Dialog dialog, String userId, BaseAdapter baseAdapter) {
        Intent intent = null;
        // Without an adapter there is no open list to reload, so an intent reopens
        // UserOrderActivity, and FLAG_ACTIVITY_CLEAR_TOP clears any activities stacked above an
        // existing instance. With an adapter, intent stays null and OrderPostHandler calls
        // reloadOrders instead.
        if (baseAdapter == null) {
            intent = new Intent(context, UserOrderActivity.class);
            intent.putExtra("USERID", userId);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        new OrderManager().postAndRefresh(context, new AppUtils().buildFullUrl(new AppUtils().orderClosePath), new ApiParams().buildPrimaryIdParams(primaryId), dialog,
                intent, userId, baseAdapter);
    }

    // 提交订单
    public void submitOrderForm(Context context, String userId, String ordersSources, String payCurrencyId, String addressId, String logisticsConfgId, String couponId, String cartList,
            String userRemark, String worksId, String skuId, boolean includeWorks, Dialog dialog) {
        new OrderManager().postOrderCreate(context, new AppUtils().buildFullUrl(new AppUtils().orderCreatePath), new ApiParams().buildOrderParams(userId, ordersSources,
                payCurrencyId, addressId, logisticsConfgId, couponId, cartList, userRemark, worksId, skuId, includeWorks), dialog);
    }

    // 提交订单信息（订单生成）
    public void postOrderCreate(Context context, String url, RequestParams params, Dialog dialog) {
        new AsyncHttpClient().post(url, params, new OrderCreateHandler(this, context, dialog));
    }

    // 发送订单列表请求，缓存结果后打开界面
    public void postAndStart(Context context, String url, RequestParams params, Dialog dialog, Intent intent, BaseAdapter baseAdapter) {
        // baseAdapter only decides whether OrderPostHandler calls reloadOrders on the context.
        new AsyncHttpClient().post(url, params, new OrderPostHandler(this, context, baseAdapter, dialog, intent));
    }

    // 发送请求，成功后重新拉取订单列表
    public void postAndRefresh(Context context, String url, RequestParams params, Dialog dialog, Intent intent, String userId, BaseAdapter baseAdapter) {
        new AsyncHttpClient().post(url, params, new OrderRefreshHandler(this, context, userId, dialog, intent, baseAdapter));
    }

    // 发送删除订单请求
    public void postAndRemove(Context context, String url, RequestParams params, Dialog dialog, List mList, BaseAdapter baseAdapter, int position) {
        new AsyncHttpClient().post(url, params, new OrderDeleteHandler(this, mList, position, baseAdapter, dialog, context));
    }

    // 删除订单
    public void deleteOrder(Context context, String primaryId, List list, BaseAdapter baseAdapter, int position) {
        Dialog dialog = new LoadingDialogHelper().showLoadingDialog(context);
        // The dialog opened here is closed by OrderDeleteHandler on every outcome.
        new OrderManager().postAndRemove(context, new AppUtils().buildFullUrl(new AppUtils().orderHidePath), new ApiParams().buildPrimaryDetailParams(primaryId), dialog, list, baseAdapter,
                position);
    }
}

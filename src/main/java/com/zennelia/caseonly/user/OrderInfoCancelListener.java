/*
 * Sheet item callback for UserOrderInfoActivity. It shows a loading dialog and passes it, with the
 * current order id and user id, to OrderManager.openOrderDetail; the last argument is null.
 */
package com.zennelia.caseonly.user;

import android.app.Dialog;

import com.zennelia.request.OrderManager;
import com.zennelia.util.LoadingDialogHelper;
import com.zennelia.widget.ToastItemCallback;

class OrderInfoCancelListener implements ToastItemCallback {


	final UserOrderInfoActivity activity;

	OrderInfoCancelListener(final UserOrderInfoActivity activity){

		this.activity = activity;
	}

	@Override
	public void onItemClick(int position) {
		Dialog dialog = new LoadingDialogHelper().showLoadingDialog(activity);
		new OrderManager().openOrderDetail(
				activity, activity.orderInfo.orderId,
				dialog, activity.userId, null);
	}
}

/*
 * Callback for the order cancel prompt. On any item click it shows a loading dialog and calls
 * OrderManager.openOrderDetail for the held order. The activity, its userId and its list adapter
 * are all reached through the parent listener's adapter.
 */
package com.zennelia.caseonly.user;

import android.app.Dialog;

import com.zennelia.caseonly.model.OrderDetail;
import com.zennelia.request.OrderManager;
import com.zennelia.util.LoadingDialogHelper;
import com.zennelia.widget.ToastItemCallback;

class OrderCancelConfirmListener implements ToastItemCallback {

	final OrderCancelClickListener parent;

	private final OrderDetail orderInfo;

	OrderCancelConfirmListener(final OrderCancelClickListener parent, OrderDetail orderInfo){

		this.parent = parent;

		this.orderInfo = orderInfo;
	}

	@Override
	public void onItemClick(int position) {
		Dialog dialog = new LoadingDialogHelper().showLoadingDialog(parent.adapter.activity);
		new OrderManager().openOrderDetail(
				parent.adapter.activity, orderInfo.orderId,
				dialog, parent.adapter.activity.userId,parent.adapter.activity.adapter);
	}
}

/*
 * Acts on the secondary button of an order row. A complete order is deleted at once. For any other
 * status it opens a ToastActionSheet with two items: one bound to a listener that does nothing,
 * and one bound to OrderCancelConfirmListener for this order.
 */
package com.zennelia.caseonly.user;

import android.view.View;
import android.view.View.OnClickListener;

import com.zennelia.caseonly.model.OrderDetail;
import com.zennelia.request.OrderManager;
import com.zennelia.util.AppUtils;
import com.zennelia.widget.ToastActionSheet;
import com.zennelia.widget.ToastActionSheetColor;
import com.dradera.zhenggesha.R;

class OrderCancelClickListener implements OnClickListener {

	final OrderAdapter adapter;
	private final int position;
	private final OrderDetail orderInfo;

	OrderCancelClickListener(final OrderAdapter adapter, OrderDetail orderInfo,
							 int position) {

		this.adapter = adapter;

		this.orderInfo = orderInfo;

		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Only statusComplete deletes directly. A closed order never reaches here through a
		// visible button, because OrderAdapter hides giveUpButton for it.
		if (new AppUtils().valueOrEmpty(orderInfo, orderInfo.status).equals(
				adapter.activity.statusComplete)) {
			new OrderManager().deleteOrder(adapter.activity, orderInfo.orderId,
					adapter.activity.orders, adapter.activity.adapter, position);
		} else {
			new ToastActionSheet(adapter.activity)
					.build()
					.setCancelable(true)
					.setCanceledOnTouchOutside(true)
					.addItem(
							adapter.activity
									.getString(R.string.ordercancel),
							ToastActionSheetColor.Black,new OrderCancelDialogNoOpListener(OrderCancelClickListener.this), false)
					.addItem(
							adapter.activity
									.getString(R.string.sure),
							ToastActionSheetColor.Blue,
							new OrderCancelConfirmListener(OrderCancelClickListener.this, orderInfo), true)
					.show();

		}
	}

}

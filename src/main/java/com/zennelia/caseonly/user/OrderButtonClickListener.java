/*
 * Acts on the main button of an order row, following the status ladder that OrderAdapter uses to
 * label it. Closed orders are deleted, complete or shipped ones open UserLogisticsActivity,
 * confirmed or paid ones open order details, and any other status goes to payment.
 */
package com.zennelia.caseonly.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.zennelia.caseonly.model.OrderDetail;
import com.zennelia.request.OrderManager;
import com.zennelia.request.PaymentManager;
import com.zennelia.util.AppUtils;

class OrderButtonClickListener implements OnClickListener {

	final OrderAdapter adapter;
	private final int position;
	/**
	 * The OrderDetail captured at bind time; its status is read again on each click.
	 */
	private final OrderDetail orderInfo;

	OrderButtonClickListener(final OrderAdapter adapter, OrderDetail orderInfo,
                             int position) {

		this.adapter = adapter;

		this.orderInfo = orderInfo;

		this.position = position;
	}

	@Override
	public void onClick(View v) {

		if (new AppUtils().valueOrEmpty(orderInfo, orderInfo.status)
				.equals(adapter.activity.statusClosed)) {
			new OrderManager().deleteOrder(adapter.activity, orderInfo.orderId,
					adapter.activity.orders, adapter.activity.adapter, position);
		} else {

			if (new AppUtils().valueOrEmpty(orderInfo, orderInfo.status).equals(
					adapter.activity.statusComplete)
					|| new AppUtils().valueOrEmpty(orderInfo, orderInfo.status).equals(
					adapter.activity.statusShipped)) {

				Intent intent = new Intent(adapter.activity,
						UserLogisticsActivity.class);
				Bundle bundle = new Bundle();
				// The whole OrderDetail is passed as a Serializable inside a bundle stored under
				// the Logistics extra, so the receiver must unwrap the bundle first.
				bundle.putSerializable("OrderLogisticsInfo", orderInfo);
				intent.putExtra("Logistics", bundle);
				adapter.activity.startActivity(intent);

			} else if (new AppUtils().valueOrEmpty(orderInfo, orderInfo.status)
					.equals(adapter.activity.statusConfirmed)
					|| new AppUtils().valueOrEmpty(orderInfo, orderInfo.status)
					.equals(adapter.activity.statusPaid)) {

				adapter.activity.openOrderInfo(position);
			} else {

				new PaymentManager().openPayPage(
						adapter.activity, orderInfo.payMoney,
						orderInfo.orderSerial,
						orderInfo.orderId, 0);

			}
		}

	}

}

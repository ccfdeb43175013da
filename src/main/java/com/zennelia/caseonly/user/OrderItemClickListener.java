/*
 * Opens details for a tapped order row by handing its list position to
 * UserOrderActivity.openOrderInfo, the same call the row's button makes for confirmed or paid
 * orders.
 */
package com.zennelia.caseonly.user;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

 class OrderItemClickListener implements OnItemClickListener {
	final UserOrderActivity activity;

	OrderItemClickListener(final UserOrderActivity activity) {

		this.activity = activity;

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		activity.openOrderInfo(position);

	}
}

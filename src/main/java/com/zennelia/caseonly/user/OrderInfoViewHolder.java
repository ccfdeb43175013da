/*
 * View holder for an order detail row. Its public fields cache the status, amount, address, goods,
 * serial, time and logistics views, and it keeps a reference to the UserOrderInfoAdapter that
 * created it.
 */
package com.zennelia.caseonly.user;

import android.widget.LinearLayout;
import android.widget.TextView;

public class OrderInfoViewHolder {
	public TextView statusText;
	public TextView moneyText;
	public TextView freightText;
	public TextView nameText;
	public TextView addressText;
	public TextView phoneText;
	public LinearLayout goodsLayout;
	public TextView goodsTotalText;
	public TextView payPostageText;
	public TextView reductionText;
	public TextView paidTotalText;
	public TextView serialText;
	public TextView postTimeText;
	public LinearLayout logisticsLayout;
	public TextView logisticsText;

	final UserOrderInfoAdapter adapter;

	public OrderInfoViewHolder(final UserOrderInfoAdapter adapter) {
		this.adapter = adapter;
	}
}

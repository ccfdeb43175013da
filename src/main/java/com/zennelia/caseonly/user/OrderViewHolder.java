/*
 * Holds the views of one order row. It is created once per inflated row and kept in the row's tag,
 * so OrderAdapter can rebind recycled rows without new lookups.
 */
package com.zennelia.caseonly.user;

import android.widget.ImageView;
import android.widget.TextView;

public class OrderViewHolder {
	public TextView payButton;
	public TextView stateView;
	public TextView orderNumView;
	public TextView countView;
	public TextView payView;
	public ImageView imageView;
	public TextView giveUpButton;

	final OrderAdapter adapter;

	public OrderViewHolder(final OrderAdapter adapter){

		this.adapter = adapter;
	}
}

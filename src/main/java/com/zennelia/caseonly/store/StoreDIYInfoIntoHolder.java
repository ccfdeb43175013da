/*
 * View holder that StoreDIYInfoIntoAdapter stores as the row's tag, so getView can reach the
 * address, delivery, item list, price and coupon views without repeating findViewById.
 */
package com.zennelia.caseonly.store;

import android.widget.LinearLayout;
import android.widget.TextView;

public class StoreDIYInfoIntoHolder {
	final StoreDIYInfoIntoAdapter adapter;

	public StoreDIYInfoIntoHolder(StoreDIYInfoIntoAdapter adapter) {
		super();
		this.adapter = adapter;
	}
	
	TextView nameText;
	TextView phoneText;
	TextView addressText;
	LinearLayout addressLayout;
	TextView logisticsText;
	LinearLayout logisticsLayout;
	LinearLayout itemsLayout;
	TextView couponsText;
	TextView totalText;
	TextView deliveryFeeText;
	TextView discountText;
	TextView payableText;
	LinearLayout couponsLayout;
}

/*
 * Forwards a tap on one collected-design cell to the activity's onItemClick with the position
 * captured at bind time.
 */
package com.zennelia.caseonly.store;

import android.view.View;

class StoreCollectClickListener implements View.OnClickListener{
	final StoreCollectAdapter adapter;
	private final int position;

	StoreCollectClickListener(StoreCollectAdapter storeCollectAdapter, int position) {
		adapter = storeCollectAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.activity.onItemClick(position);
	}
}

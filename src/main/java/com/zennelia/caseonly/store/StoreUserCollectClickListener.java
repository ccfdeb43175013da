/*
 * Forwards a tap on one user-collect cell to the activity's onItemClick with the position captured
 * at bind time.
 */
package com.zennelia.caseonly.store;

import android.view.View;

class StoreUserCollectClickListener implements View.OnClickListener{
	final StoreUserCollectAdapter adapter;
	private final int position;

	StoreUserCollectClickListener(StoreUserCollectAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.activity.onItemClick(position);
	}
}

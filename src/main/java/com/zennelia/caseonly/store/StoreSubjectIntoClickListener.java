/*
 * Forwards a tap on one subject-detail cell to the activity's onItemClick with the position
 * captured at bind time.
 */
package com.zennelia.caseonly.store;

import android.view.View;

class StoreSubjectIntoClickListener implements View.OnClickListener{
	final StoreSubjectIntoAdapter adapter;
	private final int position;

	StoreSubjectIntoClickListener(StoreSubjectIntoAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.activity.onItemClick(position);
	}
}

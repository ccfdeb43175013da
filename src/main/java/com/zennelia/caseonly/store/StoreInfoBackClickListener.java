/*
 * Finishes the store info activity when its back control is tapped.
 */
package com.zennelia.caseonly.store;

import android.view.View;

class StoreInfoBackClickListener implements View.OnClickListener {
	final StoreListInfoActivity activity;

	StoreInfoBackClickListener(StoreListInfoActivity storeListInfoActivity) {
		this.activity = storeListInfoActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

/*
 * Finishes the design-list activity when its back control is tapped.
 */
package com.zennelia.caseonly.store;

import android.view.View;

class StoreDesignBackClickListener implements View.OnClickListener {
	final StoreListDesignActivity activity;

	StoreDesignBackClickListener(StoreListDesignActivity storeListDesignActivity) {
		this.activity = storeListDesignActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

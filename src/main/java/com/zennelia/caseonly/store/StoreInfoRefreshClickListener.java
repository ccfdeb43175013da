/*
 * Each tap starts a new thread for the refresh task, so the load runs off the thread handling the
 * click.
 */
package com.zennelia.caseonly.store;

import android.view.View;

class StoreInfoRefreshClickListener implements View.OnClickListener {
	final StoreListInfoActivity activity;

	StoreInfoRefreshClickListener(StoreListInfoActivity storeListInfoActivity) {
		this.activity = storeListInfoActivity;
	}

	@Override
	public void onClick(View v) {	
		new Thread(new StoreInfoRefreshRunnable(this)).start();
	}
}

/*
 * Moves the quality gallery one item per run and reposts itself every five seconds. A run with
 * scrolling false skips the move and sets the flag.
 */
package com.zennelia.caseonly.store;

class StoreQualityAutoScrollRunnable implements Runnable {
	final StoreListQualityActivity activity;

	StoreQualityAutoScrollRunnable(StoreListQualityActivity storeListQualityActivity) {
		this.activity = storeListQualityActivity;
	}

	@Override
	public void run() {
		if (activity.scrolling) {
			activity.gallery.setSelection(activity.gallery.getSelectedItemPosition() + 1);
		}

		activity.scrolling = true;

		activity.handler.postDelayed(activity.scrollRunnable, 5 * 1000);
	}
}

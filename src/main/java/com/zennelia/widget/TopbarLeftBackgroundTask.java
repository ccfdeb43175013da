/*
 * Runnable that, when run, sets the background of the topbar's left text view to the stored
 * resource id.
 */
package com.zennelia.widget;

class TopbarLeftBackgroundTask implements Runnable {
	
	final Topbar topbar;
	private final Integer backgroundRid;
	
	TopbarLeftBackgroundTask(Topbar topbar, Integer backgroundRid) {
		this.topbar = topbar;
		this.backgroundRid = backgroundRid;
	}

	@Override
	public void run() {
		topbar.leftTextView.setBackgroundResource(backgroundRid);
	}
}

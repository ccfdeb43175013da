/*
 * Runnable that, when run, replaces the text of the topbar's right text view and, if a background
 * resource id was given, sets that background first.
 */
package com.zennelia.widget;

class TopbarRightTextTask implements Runnable {
	
	final Topbar topbar;
	private final Integer backgroundRid;
	private final String text;
	
	TopbarRightTextTask(Topbar topbar, Integer backgroundRid, String text) {
		this.topbar = topbar;
		this.backgroundRid = backgroundRid;
		this.text = text;
	}

	@Override
	public void run() {
		// A null background keeps the current one; only the text changes.
		if (backgroundRid != null) {
			topbar.rightTextView.setBackgroundResource(backgroundRid);
		}
		topbar.rightTextView.setText(text);
	}
}

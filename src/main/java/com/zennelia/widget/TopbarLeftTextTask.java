/*
 * Runnable that, when run, sets the stored text on the topbar's left text view.
 */
package com.zennelia.widget;

class TopbarLeftTextTask implements Runnable {
	
	final Topbar topbar;
	private final String text;
	
	TopbarLeftTextTask(Topbar topbar, String text) {
		this.topbar = topbar;
		this.text = text;
	}

	@Override
	public void run() {
		topbar.leftTextView.setText(text);
	}
}

/*
 * Wraps a dialog button's click listener so that the given listener, if there is one, runs first
 * and the builder's dialog is then always dismissed.
 */
package com.zennelia.wheelview;

import android.view.View;

/**
 * Runs the button's own listener, then dismisses the dialog.
 */
class WheelDialogButtonListener implements View.OnClickListener {
	final WheelDialogBuilder builder;
	private final View.OnClickListener listener;

	WheelDialogButtonListener(WheelDialogBuilder builder, View.OnClickListener listener) {
		this.builder = builder;
		this.listener = listener;
	}

	@Override
	public void onClick(View view) {
		if (listener != null) {
			listener.onClick(view);
		}
		// Dismissal comes after the listener, so the listener still runs while the dialog is open.
		builder.dialog.dismiss();
	}
}

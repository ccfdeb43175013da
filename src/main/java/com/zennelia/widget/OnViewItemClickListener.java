package com.zennelia.widget;

import android.view.View;

public interface OnViewItemClickListener {
	/**
	 * Receives the clicked view together with its position.
	 */
	public void onViewItemClick(View view, int position);
}

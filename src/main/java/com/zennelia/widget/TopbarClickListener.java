package com.zennelia.widget;

import android.view.View;

/**
 * Set on Topbar's inflated root view by its constructor.
 */
class TopbarClickListener implements View.OnClickListener {
	
	final Topbar topbar;

	TopbarClickListener(Topbar topbar) {
		this.topbar = topbar;
	}
	
	// Swallows clicks on the bar itself
	@Override
	public void onClick(View view) {
	}
}

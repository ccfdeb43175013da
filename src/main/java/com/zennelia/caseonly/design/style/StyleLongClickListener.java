/*
 * Starts a drag of the long-pressed item in the controller's DesignLayout.
 */
package com.zennelia.caseonly.design.style;

import android.view.View;

import com.zennelia.caseonly.design.view.DesignItemView;

class StyleLongClickListener implements View.OnLongClickListener {
	final StyleController controller;

	StyleLongClickListener(StyleController controller) {
		this.controller = controller;
	}

	@Override
	public boolean onLongClick(View v) {
		// Returning false leaves the long click unconsumed; the view must be a DesignItemView or
		// the cast throws.
		controller.designLayout.startDragItem((DesignItemView) v);
		return false;
	}
}

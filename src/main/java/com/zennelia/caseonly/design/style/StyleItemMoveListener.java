/*
 * Forwards item presses and move completion from a StyleLayout to the controller's StyleCallback,
 * updating the controller's dispatching and moving flags on the way.
 */
package com.zennelia.caseonly.design.style;

import com.zennelia.caseonly.design.view.DesignItemView;
import com.zennelia.caseonly.design.view.ItemSelectListener;

class StyleItemMoveListener implements ItemSelectListener {

	final StyleController controller;

	StyleItemMoveListener(StyleController controller) {
		this.controller = controller;
	}

	@Override
	public void onItemPressed(DesignItemView view) {
		// A null view fails instanceof and is skipped; while dispatching is true, a nested press
		// raised from inside onItemMoved is dropped.
		if (view instanceof DesignItemView && !controller.dispatching) {
			controller.dispatching = true;
			if (controller.callback != null) {
				controller.callback.onItemMoved(view);
			}
			controller.dispatching = false;
		}
	}

	@Override
	public void onMoveStateChanged(final boolean hasChanged) {

		try {
			// moving is cleared before the callback, so it already reads false there; any
			// exception from the callback is printed, not rethrown.
			controller.moving = false;
			if (controller.callback != null) {
				controller.callback.onMoveFinished(hasChanged);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

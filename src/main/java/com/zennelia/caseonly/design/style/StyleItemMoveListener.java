package com.zennelia.caseonly.design.style;

import com.zennelia.caseonly.design.view.DesignItemView;
import com.zennelia.caseonly.design.view.ItemSelectListener;

class StyleItemMoveListener implements ItemSelectListener {

	final StyleController outer;

	StyleItemMoveListener(StyleController outer) {
		this.outer = outer;
	}

	@Override
	public void onItemPressed(DesignItemView view) {
		// If the callback causes another press, the nested call is skipped.
		if (view instanceof DesignItemView && !outer.dispatching) {
			outer.dispatching = true;
			if (outer.callback != null) {
				outer.callback.onItemMoved(view);
			}
			outer.dispatching = false;
		}
	}

	@Override
	public void onMoveStateChanged(final boolean hasChanged) {

		// moving is reset first. Errors from onMoveFinished are printed instead of being passed
		// on.
		try {
			outer.moving = false;
			if (outer.callback != null) {
				outer.callback.onMoveFinished(hasChanged);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

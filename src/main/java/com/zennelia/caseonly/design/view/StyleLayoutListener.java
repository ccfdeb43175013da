/*
 * Bridges a DesignItemView's drag callbacks into StyleLayout. A press turns on pressing and makes
 * an item with a grid cell the pressed item. Move state sets multiTouch only before a drag image
 * exists.
 */
package com.zennelia.caseonly.design.view;

class StyleLayoutListener implements MovePressListener {

	final StyleLayout styleLayout;

	StyleLayoutListener(StyleLayout styleLayout) {
		this.styleLayout = styleLayout;
	}

	@Override
	public void onItemPressed(DesignItemView itemView) {
		styleLayout.pressing = true;
		if (styleLayout.pressedItem != itemView && itemView.getGridCell() != null) {
			styleLayout.pressedItem = itemView;
			styleLayout.dragParams = null;
		}
	}

	@Override
	public void onMoveStateChanged(boolean isMoving) {
		if (styleLayout.dragImage == null) {
			styleLayout.multiTouch = isMoving;
		}
	}
}

/*
 * Feeds a DesignItemView's press and move callbacks into DesignLayout's drag state. A press sets
 * the shared dragging flag and makes an item with a grid cell the pressedItem. Move state updates
 * multiTouch only while no item is pressed.
 */
package com.zennelia.caseonly.design.view;

class GridSelectListener implements MovePressListener {

	final DesignLayout designLayout;

	GridSelectListener(DesignLayout designLayout) {
		this.designLayout = designLayout;
	}

	@Override
	public void onItemPressed(DesignItemView itemView) {
		DesignLayout.dragging = true;
		if (designLayout.pressedItem != itemView && itemView.getGridCell() != null) {
			designLayout.pressedItem = itemView;
			designLayout.dragParams = null;
		}
	}

	@Override
	public void onMoveStateChanged(boolean isMoving) {
		if (designLayout.pressedItem == null) {
			designLayout.multiTouch = isMoving;
		}
	}

}

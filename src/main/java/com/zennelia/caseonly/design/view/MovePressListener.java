/*
 * Callback for an item starting a drag and for its multi-touch state.
 */
package com.zennelia.caseonly.design.view;

public interface MovePressListener {
	public void onItemPressed(DesignItemView itemView);
	public void onMoveStateChanged(boolean isMoving);
}

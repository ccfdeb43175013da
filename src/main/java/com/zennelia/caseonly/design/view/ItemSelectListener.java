/*
 * Callback for an item being tapped and for its scroll state.
 */
package com.zennelia.caseonly.design.view;

public interface ItemSelectListener {
	public void onItemPressed(DesignItemView itemView);

	public void onMoveStateChanged(boolean isMoving);
}

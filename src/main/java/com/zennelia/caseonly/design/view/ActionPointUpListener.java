/*
 * Callback run when DesignItemView sees a non-final pointer lifted.
 */
package com.zennelia.caseonly.design.view;

public interface ActionPointUpListener {
	public void onActionPointUp();
}

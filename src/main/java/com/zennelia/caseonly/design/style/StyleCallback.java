/*
 * Receives item presses, move completion with a changed flag, and layout rebuilds from
 * StyleController's listeners.
 */
package com.zennelia.caseonly.design.style;

import com.zennelia.caseonly.design.view.DesignItemView;

public interface StyleCallback {
	void onItemMoved(DesignItemView item);
	void onMoveFinished(boolean moveChanged);
	void onLayoutChanged();
}

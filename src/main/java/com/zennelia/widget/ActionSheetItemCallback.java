/*
 * Receives the 1-based position of the tapped row.
 */
package com.zennelia.widget;

public interface ActionSheetItemCallback
{
	public void onItemClick(int which);
}

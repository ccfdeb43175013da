/*
 * Row click handler. It passes the row's 1-based index to that item's callback first and only then
 * dismisses the dialog, so the callback runs while the sheet is still showing.
 */
package com.zennelia.widget;

import android.view.View;

class ActionSheetItemListener implements View.OnClickListener
{
	final ActionSheet sheet;
	
	private final ActionSheetItemCallback callback;
	private final int itemIndex;
	
	ActionSheetItemListener(ActionSheet sheet, ActionSheetItemCallback callback, int itemIndex){
		this.sheet = sheet;
		this.callback = callback;
		this.itemIndex = itemIndex;
	}

	@Override
	public void onClick(View view) {
		callback.onItemClick(itemIndex);
		sheet.dialog.dismiss();
	}
}

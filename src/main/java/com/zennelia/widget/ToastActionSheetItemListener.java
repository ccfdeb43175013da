/*
 * Row click handler. It passes the row's 1-based index to the item callback first and then
 * dismisses the dialog, so the callback runs while the sheet is still showing.
 */
package com.zennelia.widget;

import android.view.View;

class ToastActionSheetItemListener implements View.OnClickListener
{
	final ToastActionSheet sheet;
	
	private final ToastItemCallback callback;
	private final int itemIndex;
	
	ToastActionSheetItemListener(ToastActionSheet sheet, ToastItemCallback callback, int itemIndex){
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

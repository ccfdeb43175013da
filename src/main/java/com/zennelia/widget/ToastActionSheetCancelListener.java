/*
 * Cancel-row click handler that only dismisses its sheet's dialog, with no item callback involved.
 */
package com.zennelia.widget;

import android.view.View;

class ToastActionSheetCancelListener implements View.OnClickListener
{
	final ToastActionSheet sheet;
	
	ToastActionSheetCancelListener(ToastActionSheet sheet){
		this.sheet = sheet;
	}

	@Override
	public void onClick(View view) {		
		sheet.dialog.dismiss();
	}
}

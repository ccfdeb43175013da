/*
 * Cancel-row click handler that only dismisses its sheet's dialog and calls no item callback.
 */
package com.zennelia.widget;

import android.view.View;

class ActionSheetCancelListener implements View.OnClickListener
{
	final ActionSheet sheet;
	
	ActionSheetCancelListener(ActionSheet sheet){
		this.sheet = sheet;
	}

	@Override
	public void onClick(View view) {		
		sheet.dialog.dismiss();
	}
}

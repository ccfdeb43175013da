/*
 * Closes the help screen by finishing the activity when a page's close area is tapped.
 */
package com.zennelia.caseonly.diy;

import android.view.View;

class HelpCloseListener implements View.OnClickListener {
	final CaseonlyHelp activity;
	
	HelpCloseListener(CaseonlyHelp activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
}

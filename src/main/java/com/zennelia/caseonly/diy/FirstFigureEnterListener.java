/*
 * Handles the enter button on the intro gallery: it opens the main tab screen and finishes the
 * intro, so going back does not return to it.
 */
package com.zennelia.caseonly.diy;

import android.content.Intent;
import android.view.View;

class FirstFigureEnterListener implements View.OnClickListener{
	final CaseonlyFirstFigureActivity activity;
	
	FirstFigureEnterListener( CaseonlyFirstFigureActivity activity) {
		super();
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent=new Intent(activity,CaseonlyMain.class);
		activity.startActivity(intent);
		activity.finish();
	}

}

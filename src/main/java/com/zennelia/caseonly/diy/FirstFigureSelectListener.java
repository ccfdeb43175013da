/*
 * Keeps the intro gallery's dots and enter button in step with the selected item. The position is
 * taken modulo the image count; for example, 7 with four images becomes 3, which lights the last
 * dot. Index 3 is the only one that shows the enter button.
 */
package com.zennelia.caseonly.diy;

import android.view.View;
import android.widget.AdapterView;

class FirstFigureSelectListener implements AdapterView.OnItemSelectedListener{
	final CaseonlyFirstFigureActivity activity;
	
	FirstFigureSelectListener( CaseonlyFirstFigureActivity activity) {
		super();
		this.activity=activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {
		activity.updateIndicator(position % activity.count);
		if(position % activity.count==3){
			activity.enterButton.setVisibility(View.VISIBLE);
		}else{
			activity.enterButton.setVisibility(View.GONE);
		}
	}
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}


}

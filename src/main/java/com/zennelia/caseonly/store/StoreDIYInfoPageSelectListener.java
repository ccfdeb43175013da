/*
 * Selection listener for the banner gallery. It maps each selected position to a banner index with
 * position % bannerCount and passes that to switchBanner; for example, position 7 with 3 images
 * gives index 1.
 */
package com.zennelia.caseonly.store;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

class StoreDIYInfoPageSelectListener implements OnItemSelectedListener {
	final StoreDIYInfoPagerAdapter adapter;

	StoreDIYInfoPageSelectListener(StoreDIYInfoPagerAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
	{
		adapter.activity.switchBanner(position%adapter.activity.bannerCount);	
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent)
	{

	}

}

/*
 * Item click handler for the title list. It writes the clicked DeviceInfo's name and tabsId into
 * AppUtils.deviceModel and AppUtils.platformCode, then finishes the activity, leaving the choice
 * in static state for other code to read.
 */
package com.zennelia.caseonly.store;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.zennelia.caseonly.model.DeviceInfo;
import com.zennelia.util.AppUtils;

class StoreTitleItemClickListener implements OnItemClickListener{
	final StoreTitleListActivity activity;

	StoreTitleItemClickListener(StoreTitleListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		AppUtils.deviceModel = ((DeviceInfo) activity.titles.get(position)).name;
		AppUtils.platformCode = ((DeviceInfo) activity.titles.get(position)).tabsId;	
		activity.finish();
	}

}

/*
 * Click handler that starts a logistics request for the first design in the activity's
 * designOneInfos. It passes the activity, that design's userId and -1 to
 * AddressRequester.requestLogistics.
 */
package com.zennelia.caseonly.store;

import android.view.View;
import android.view.View.OnClickListener;

import com.zennelia.caseonly.model.DesignOneInfo;
import com.zennelia.request.AddressRequester;

class StoreDIYInfoBuyListener implements OnClickListener {
	final StoreDIYInfoActivity activity;

	StoreDIYInfoBuyListener(StoreDIYInfoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// With an empty list the click does nothing, and only element 0 is ever read.
		if(activity.designOneInfos.size()>0){
			DesignOneInfo oneInfo = (DesignOneInfo) activity.designOneInfos.get(0);
			AddressRequester helper = new AddressRequester();
			helper.requestLogistics(activity,oneInfo.userId,-1);
		}	
	}
}

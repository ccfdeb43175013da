package com.zennelia.caseonly.store;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.zennelia.util.AppUtils;

class StoreDIYInfoIntoDistributionListener implements OnClickListener {
	final StoreDIYInfoIntoAdapter adapter;

	StoreDIYInfoIntoDistributionListener(StoreDIYInfoIntoAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		// The delivery chooser opens only once cachedFreightConfigs is set. Its result returns with request
		// code 3.
		if(AppUtils.cachedFreightConfigs != null)
		{
			Intent intent = new Intent(adapter.activity,
					StoreDistributionActivity.class);
			adapter.activity.startActivityForResult(intent,3);
		}
	}
}

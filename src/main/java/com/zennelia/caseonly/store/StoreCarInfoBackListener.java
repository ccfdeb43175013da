/*
 * Click handler for a back control. It switches the main screen to its store tab when
 * CaseonlyMain.instance is set, then finishes the given StoreCarInfoActivity.
 */
package com.zennelia.caseonly.store;

import android.view.View;
import android.view.View.OnClickListener;

import com.zennelia.caseonly.diy.CaseonlyMain;

class StoreCarInfoBackListener implements OnClickListener{
	final StoreCarInfoActivity activity;

	StoreCarInfoBackListener(StoreCarInfoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View back) {
		if (CaseonlyMain.instance != null) {
			CaseonlyMain.instance.selectStoreTab();
		}
		activity.finish();
	}
}

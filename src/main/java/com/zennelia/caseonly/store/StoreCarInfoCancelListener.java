package com.zennelia.caseonly.store;

import android.view.View;
import android.view.View.OnClickListener;

import com.zennelia.util.AppUtils;

class StoreCarInfoCancelListener implements OnClickListener {
	final StoreCarInfoActivity activity;

	StoreCarInfoCancelListener(StoreCarInfoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View cancel) {
		// Refreshes the cart count on the "Me" screen when AppUtils holds one, then finishes this screen.
		if (AppUtils.loginActivity != null) {
    		AppUtils.loginActivity.updateCarNum();
    	}
		activity.finish();
	}
}

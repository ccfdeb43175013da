/*
 * Click handler that only finishes the StoreDesignActivity passed to its constructor and changes
 * no other state.
 */
package com.zennelia.caseonly.store;

import android.view.View;
import android.view.View.OnClickListener;

class StoreDesignCloseListener implements OnClickListener {
	final StoreDesignActivity activity;

	StoreDesignCloseListener(StoreDesignActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}

/*
 * Click handler that only finishes the StoreDIYInfoIntoActivity given to its constructor and
 * changes no other state.
 */
package com.zennelia.caseonly.store;

import android.view.View;
import android.view.View.OnClickListener;

class StoreDIYInfoIntoBackListener implements OnClickListener {
	final StoreDIYInfoIntoActivity activity;

	StoreDIYInfoIntoBackListener(StoreDIYInfoIntoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}

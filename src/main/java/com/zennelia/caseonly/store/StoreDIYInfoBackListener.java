/*
 * Click handler that only finishes the StoreDIYInfoActivity passed to its constructor and changes
 * no other state.
 */
package com.zennelia.caseonly.store;

import android.view.View;
import android.view.View.OnClickListener;

class StoreDIYInfoBackListener implements OnClickListener {
	final StoreDIYInfoActivity activity;

	StoreDIYInfoBackListener(StoreDIYInfoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}

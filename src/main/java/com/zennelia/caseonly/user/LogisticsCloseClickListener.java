/*
 * Click handler that closes UserLogisticsActivity by calling finish; it keeps only the activity
 * reference.
 */
package com.zennelia.caseonly.user;

import android.view.View;
import android.view.View.OnClickListener;

class LogisticsCloseClickListener implements OnClickListener {

	final UserLogisticsActivity activity;

	LogisticsCloseClickListener(final UserLogisticsActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}

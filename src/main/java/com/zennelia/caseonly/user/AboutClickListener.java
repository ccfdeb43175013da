/*
 * Click handler that opens AboutActivity from UserLoginInfoActivity with an explicit intent that
 * carries no extras; it keeps no state beyond the activity reference.
 */
package com.zennelia.caseonly.user;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

 class AboutClickListener implements OnClickListener {

	final UserLoginInfoActivity activity;

	AboutClickListener(final UserLoginInfoActivity activity){

		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, AboutActivity.class);
		activity.startActivity(intent);
	}
}

/*
 * Click handler that closes UserLoginActivity by calling finish, with no other state or side
 * effect.
 */
package com.zennelia.caseonly.user;

import android.view.View;
import android.view.View.OnClickListener;

class LoginFinishClickListener implements OnClickListener {

	final UserLoginActivity activity;

	LoginFinishClickListener(final UserLoginActivity activity){

		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

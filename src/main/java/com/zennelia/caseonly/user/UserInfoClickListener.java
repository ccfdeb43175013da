/*
 * Opens UserInfoActivity for editing, passing the nickname and description currently shown on
 * screen.
 */
package com.zennelia.caseonly.user;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class UserInfoClickListener implements OnClickListener {

	final UserLoginInfoActivity activity;

	UserInfoClickListener(final UserLoginInfoActivity activity){

		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
			Intent intent=new Intent(activity,UserInfoActivity.class);
			intent.putExtra("NIKI", activity.nicknameView.getText().toString());
			intent.putExtra("Description", activity.introductionView.getText().toString());
			// UserId is added only for a loaded user. Request code 0 identifies this result in the
			// activity's onActivityResult.
			if (activity.userInfo!=null)
			intent.putExtra("UserId", activity.userInfo.userId);
			activity.startActivityForResult(intent, 0);

	}
}

/*
 * Click listener on the logged-in user page. It requests the user's coupons through
 * CouponsRequester with userInfo's userId and 0, or shows the POSTFAIL toast when userInfo has not
 * been loaded yet.
 */
package com.zennelia.caseonly.user;

import android.view.View;
import android.view.View.OnClickListener;

import com.zennelia.request.CouponsRequester;
import com.zennelia.util.AppUtils;
import com.dradera.zhenggesha.R;

 class CouponsEntryClickListener implements OnClickListener {

	final UserLoginInfoActivity activity;

	CouponsEntryClickListener(final UserLoginInfoActivity activity){

		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		if (activity.userInfo != null) {

			new CouponsRequester().requestCoupons(activity,
					activity.userInfo.userId, 0);
		} else {
			new AppUtils().showToast(activity, activity.getString(R.string.POSTFAIL));
		}

	}
}

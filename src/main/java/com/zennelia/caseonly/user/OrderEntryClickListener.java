/*
 * Opens the order list from UserLoginInfoActivity, choosing the route by network state and login.
 */
package com.zennelia.caseonly.user;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.zennelia.request.OrderManager;
import com.zennelia.util.AppUtils;
import com.dradera.zhenggesha.R;

 class OrderEntryClickListener implements OnClickListener {

	final UserLoginInfoActivity activity;

	OrderEntryClickListener(final UserLoginInfoActivity activity){

		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// With a network and a loaded user, OrderManager opens the orders; when logged out it only
		// shows a toast. Offline, UserOrderActivity starts directly with no extras, even without a
		// user.
		if (new AppUtils().isNetworkAvailable(activity)) {
			if (activity.userInfo != null) {
				new OrderManager().openUserOrders(activity, activity.userInfo);
			} else {
				new AppUtils().showToast(activity, activity.getString(R.string.POSTFAIL));
			}
		}else{
			Intent intent=new Intent(activity,UserOrderActivity.class);
			activity.startActivity(intent);
		}


	}
}

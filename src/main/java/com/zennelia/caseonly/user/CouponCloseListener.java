/*
 * Click handler for the coupon info screen that closes it by finishing the activity passed in at
 * construction.
 */
package com.zennelia.caseonly.user;

import android.view.View;
import android.view.View.OnClickListener;

class CouponCloseListener implements OnClickListener {
    final UserCouponsInfoActivity activity;

    CouponCloseListener(UserCouponsInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

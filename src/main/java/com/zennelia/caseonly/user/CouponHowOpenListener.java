package com.zennelia.caseonly.user;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * Opens the coupon help screen with TAG 1; FaqOpenListener opens the same screen with TAG 2.
 */
class CouponHowOpenListener implements OnClickListener {
    final UserCouponsInfoActivity activity;

    CouponHowOpenListener(UserCouponsInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, UserCouponsHowActivity.class);
        intent.putExtra("TAG", 1);
        activity.startActivity(intent);
    }
}

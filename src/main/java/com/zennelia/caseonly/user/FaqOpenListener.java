/*
 * Click listener on UserInfoActivity that starts UserCouponsHowActivity with an explicit Intent.
 * Its integer extra TAG selects the page that is shown.
 */
package com.zennelia.caseonly.user;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * Opens the same screen as CouponHowOpenListener, but with TAG 2, which shows the FAQ page.
 */
class FaqOpenListener implements OnClickListener {
    final UserInfoActivity activity;

    FaqOpenListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, UserCouponsHowActivity.class);
        // The value is put as an int, so the receiving screen must read it with getIntExtra.
        intent.putExtra("TAG", 2);
        activity.startActivity(intent);
    }
}

/*
 * Opens the coupon details screen with the coupons activity's userId as "USERID" and its tag as
 * "TAG", building the same intent as CouponsClickListener.
 */
package com.zennelia.caseonly.user;

import android.content.Intent;
import android.view.View;

class CouponsInfoClickListener implements View.OnClickListener {
	
    final UserCouponsActivity activity;
    
    CouponsInfoClickListener(UserCouponsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v){
      Intent intent = new Intent();
      intent.setClass(this.activity, UserCouponsInfoActivity.class);
      intent.putExtra("USERID", this.activity.userId);
      intent.putExtra("TAG", this.activity.tag);
      this.activity.startActivity(intent);
    }
  }

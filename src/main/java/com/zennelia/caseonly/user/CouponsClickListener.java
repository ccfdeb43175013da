/*
 * Opens the coupon details screen from the coupons screen, passing the activity's userId under
 * "USERID" and its tag under "TAG"; no result is awaited.
 */
package com.zennelia.caseonly.user;

import android.content.Intent;
import android.view.View;

class CouponsClickListener implements View.OnClickListener {
	
    final UserCouponsActivity activity;
    
    CouponsClickListener(UserCouponsActivity activity){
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

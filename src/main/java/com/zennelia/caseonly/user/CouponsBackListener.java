/*
 * Back button handler for the coupons screen; clicking finishes the coupons activity and returns
 * to the previous screen.
 */
package com.zennelia.caseonly.user;

import android.view.View;

class CouponsBackListener implements View.OnClickListener {
	
    final UserCouponsActivity activity;
    
    CouponsBackListener(UserCouponsActivity activity){
    	this.activity = activity;
    }

    @Override
    public void onClick(View v){
      this.activity.finish();
    }
  }

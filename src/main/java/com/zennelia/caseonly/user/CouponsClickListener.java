package com.zennelia.caseonly.user;

import android.content.Intent;
import android.view.View;

/**
 * Opens UserCouponsInfoActivity, passing the activity's userId under "USERID" and its tag under
 * "TAG".
 */
class CouponsClickListener implements View.OnClickListener {
	
    final UserCouponsActivity activity;
    
    CouponsClickListener(UserCouponsActivity activity){
    	this.activity = activity;
    }

    @Override
    public void onClick(View paramView){
      Intent localIntent = new Intent();
      localIntent.setClass(this.activity, UserCouponsInfoActivity.class);
      localIntent.putExtra("USERID", this.activity.userId);
      localIntent.putExtra("TAG", this.activity.tag);
      this.activity.startActivity(localIntent);
    }
  }

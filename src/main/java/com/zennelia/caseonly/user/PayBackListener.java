/*
 * Back button handler on the order payment screen; it finishes that activity without waiting for
 * any payment result.
 */
package com.zennelia.caseonly.user;

import android.view.View;

class PayBackListener implements View.OnClickListener {
	
    final UserOrderPayActivity activity;
    
    PayBackListener(UserOrderPayActivity activity){
    	this.activity = activity;
    }

    @Override
    public void onClick(View v){
      this.activity.finish();
    }
  }

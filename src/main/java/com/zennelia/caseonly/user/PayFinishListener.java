/*
 * Finish button handler on the order payment screen; like the back button, it only finishes the
 * activity.
 */
package com.zennelia.caseonly.user;

import android.view.View;

class PayFinishListener implements View.OnClickListener {
	
    final UserOrderPayActivity activity;
    
    PayFinishListener(UserOrderPayActivity activity){
    	this.activity = activity;
    }

    @Override
    public void onClick(View v){
      this.activity.finish();
    }
  }

package com.zennelia.caseonly.user;

import android.view.View;

/**
 * Closes the pay screen. It behaves exactly like PayBackListener.
 */
class PayFinishListener implements View.OnClickListener {
	
    final UserOrderPayActivity activity;
    
    PayFinishListener(UserOrderPayActivity paramUserOrderPayActivity){
    	this.activity = paramUserOrderPayActivity;
    }

    @Override
    public void onClick(View paramView){
      this.activity.finish();
    }
  }

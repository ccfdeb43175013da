/*
 * Runs the Alipay SDK's PayTask for payOrder and posts the returned result string to the
 * activity's payHandler as a message with what set to 1, the one code PayResultHandler acts on.
 */
package com.zennelia.caseonly.user;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class PayTaskRunnable implements Runnable {
    private final String payOrder;
	final UserOrderPayActivity activity;
  
  PayTaskRunnable(UserOrderPayActivity userOrderPayActivity, String payOrder){
	this.activity = userOrderPayActivity;
    this.payOrder = payOrder;
  }

	@Override
	public void run(){
	    PayTask task = new PayTask(this.activity);
	    String result = task.pay(this.payOrder);

	    Message msg = new Message();
	    msg.what = 1;
	    msg.obj = result;
	    this.activity.payHandler.sendMessage(msg);
}
}

/*
 * Receives the payment result that PayTaskRunnable posts and shows a toast on this handler's
 * thread. Only messages whose what is 1 are handled, and their obj must be the result string,
 * which PayResultParser reads the status from.
 */
package com.zennelia.caseonly.user;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.zennelia.caseonly.pay.PayResultParser;

class PayResultHandler extends Handler {
	final UserOrderPayActivity activity;
	
	PayResultHandler(UserOrderPayActivity userOrderPayActivity){
		this.activity = userOrderPayActivity;
	}

    @Override
    public void handleMessage(Message message){
    switch (message.what){
      case 1:
        String resultMsg = (String) message.obj;
        PayResultParser resultParser = new PayResultParser(resultMsg);
        
        String resultStatus = resultParser.getResultStatus();
        
        // Status "9000" shows the success toast and "8000" the pending toast. Any other status,
        // null included, shows the failure toast.
        if (TextUtils.equals(resultStatus, "9000"))
          Toast.makeText(this.activity, "支付成功", Toast.LENGTH_SHORT).show();
        else if (TextUtils.equals(resultStatus, "8000"))
          Toast.makeText(this.activity, "支付结果确认中", Toast.LENGTH_SHORT).show();
        else
          Toast.makeText(this.activity, "支付失败", Toast.LENGTH_SHORT).show();

        break;
      default:
        return;
    }
    return;
  }
}

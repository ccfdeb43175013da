/*
 * Receives WeChat payment results. onCreate builds the API object, and both the first intent and
 * any later one go through handleIntent, which calls back onResp. onResp shows a toast for the pay
 * outcome and then closes the screen.
 */
package com.dradera.zhenggesha.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zennelia.util.AppUtils;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.dradera.zhenggesha.R;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{
	
	/**
	 * Set in onCreate and reused by onNewIntent, so it depends on onCreate having run first.
	 */
	private IWXAPI wxApi;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_result);
		
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		wxApi.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so later getIntent calls return this delivery rather than the
		// launch intent.
		setIntent(intent);
		wxApi.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {}

	@Override
	public void onResp(BaseResp resp) {
		// 5: WeChat pay response
		if(resp.getType() == 5){
			// An errCode of 0 gives the success text and -2 gives the failure text. Any other code
			// falls through to the third message.
			if(resp.errCode ==0){
             new AppUtils().showToast(WXPayEntryActivity.this,getString(R.string.paysuccese));
			}else if(resp.errCode == -2){
				 new AppUtils().showToast(WXPayEntryActivity.this,getString(R.string.payfail));
			}else{
				 new AppUtils().showToast(WXPayEntryActivity.this,getString(R.string.paynone));
			}
		}
		// Runs for every response type, not only pay responses, so each callback closes this
		// activity.
		finish();
	}

}

/*
 * Payment screen for an order. It takes the amount, serial, primary id and TAG from the intent,
 * and reads WeChat payment parameters and an app key from cached files. It offers a WeChat row and
 * an Alipay row. WeChat fills a PayReq from the cached parameters and sends it through the WeChat
 * SDK, while Alipay shows a loading dialog and asks OrderPayRequester to pay by primary id. A
 * price at or below zero hides both rows and puts a complete button on the top bar.
 */
package com.zennelia.caseonly.user;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennelia.caseonly.model.ItemInfo;
import com.zennelia.caseonly.model.PayInfo;
import com.zennelia.caseonly.store.StoreCarInfoActivity;
import com.zennelia.caseonly.store.StoreDIYInfoIntoActivity;
import com.zennelia.parser.PayInfoParser;
import com.zennelia.parser.ResponseParser;
import com.zennelia.request.OrderPayRequester;
import com.zennelia.util.AppUtils;
import com.zennelia.util.FileCache;
import com.zennelia.util.LoadingDialogHelper;
import com.zennelia.widget.Topbar;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.dradera.zhenggesha.R;

public class UserOrderPayActivity extends Activity implements OnClickListener, IWXAPIEventHandler {


	/**
	 * Filled only by fetchAppKey from the cached app-key response.
	 */
	private ItemInfo appConfig;
	/**
	 * Parsed from the WeChat cache in initWeixin. Both the WeChat API creation and fillPayRequest
	 * depend on it.
	 */
	private PayInfo payParams;
	private IWXAPI wxApi;
	private String primaryId;
	private RelativeLayout weixinLayout;
	/**
	 * Set from the "TAG" extra; a value of -99 closes the cart and DIY screens on entry.
	 */
	private int payTag = 0;
	private RelativeLayout alipayLayout;
	private Topbar topbar;
	/**
	 * Taken from the "FF" extra, which defaults to true when it is absent.
	 */
	private boolean fromFlag = true;

	
	/**
	 * Created while the activity is being constructed, so the Handler binds to the looper of that
	 * thread.
	 */
	Handler payHandler=new PayResultHandler(this);
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.userorderpay);
		fromFlag = getIntent().getBooleanExtra("FF", true);
		
		

		// The top bar must be bound first, because initWeixin ends with updatePayVisibility, which
		// sets the top bar's right button.
		initTopbar();
		initWeixin();
	

	}
	
	/**
	 * Copies the seven cached parameters into the request, so payParams must already be parsed.
	 */
	private void fillPayRequest(PayReq req){
		req.appId = payParams.appId;
        req.partnerId = payParams.partnerId;
        req.prepayId =payParams.prepayId;
        req.packageValue = payParams.packageValue;
        req.nonceStr =payParams.nonceStr;
        req.timeStamp = payParams.timestamp;
        req.sign = payParams.sign;
	}

	private void initWeixin() {
		FileCache cache=new FileCache();
		String resultWeixin=cache.readCacheFile(this, getString(R.string.CACHE_WEIXINKEY));
		PayInfoParser parser=new PayInfoParser();
		payParams=parser.parsePayInfo(resultWeixin);
		// The API is created with the cached appId, so the cache must yield a PayInfo before this
		// point.
		wxApi = WXAPIFactory.createWXAPI(this, payParams.appId);
		weixinLayout = (RelativeLayout) findViewById(R.id.userorder_pay_weixin);
		TextView weixinLine=(TextView) findViewById(R.id.userorder_pay_weixin_line);
		if (!new AppUtils().isWeixinAvailable(wxApi)) {
			weixinLayout.setVisibility(View.GONE);
			weixinLine.setVisibility(View.GONE);
		} else {
			weixinLayout.setVisibility(View.VISIBLE);
			weixinLine.setVisibility(View.VISIBLE);
		}
		
		String price=this.getIntent().getStringExtra("Money");
		String serial=this.getIntent().getStringExtra("Serial");
		primaryId=this.getIntent().getStringExtra("PrimaryId");
		// Defaults to 0 when the intent has no "TAG".
		payTag=this.getIntent().getIntExtra("TAG", 0);
		
		// Finishes any still-open cart and DIY-info screens and refreshes the "Me" screen's cart
		// count; each static reference is null-checked first.
		if(payTag==-99){
			if(StoreCarInfoActivity.instance!=null){StoreCarInfoActivity.instance.finish();}
			if(StoreDIYInfoIntoActivity.instance!=null){StoreDIYInfoIntoActivity.instance.finish();}
			if(AppUtils.loginActivity!=null){AppUtils.loginActivity.updateCarNum();}
		}
		
		TextView moneyView=(TextView) findViewById(R.id.userorderpay_money);
		TextView serialView=(TextView) findViewById(R.id.userorderpay_num);
		// The label is built as the goodspay string, a space, the currency string and then the
		// price formatted by AppUtils.
		moneyView.setText(new StringBuilder(String.valueOf(getString(R.string.goodspay))).append(" ").append(getString(R.string.RMB)).append(new AppUtils().formatPrice(price)).toString());
		serialView.setText(new StringBuilder(String.valueOf(getString(R.string.orderserial))).append("  ").append(serial).toString());
		
		
		alipayLayout = (RelativeLayout) findViewById(R.id.userorder_pay_zhifubao);
		alipayLayout.setOnClickListener(this);
		
		weixinLayout.setOnClickListener(this);
		
		// This runs last because it can override the row visibility set above, depending on the
		// price.
		this.updatePayVisibility(price);
		
	

	}

	private void initTopbar() {
		topbar = (Topbar) findViewById(R.id.top_bar);
		topbar.setOnLeftClickListener(new PayBackListener(this));

	}
	

	
	/**
	 * Reads the app key from the value field of the cached response. PayTaskRunnable then runs on
	 * its own new thread, off the UI thread.
	 */
	public void fetchAppKey() {
		FileCache cache=new FileCache();
		String result=cache.readCacheFile(this, getString(R.string.CACHE_APPKEY));
		ResponseParser parser=new ResponseParser();
		this.appConfig=parser.parseResponse(result);
		// The value field of the parsed response is used as the key for the payment task.
		String appKey=this.appConfig.value;

		Runnable payRunnable = new PayTaskRunnable(this,appKey);

		// Each call starts a separate thread, so repeated calls run tasks side by side.
		Thread payThread = new Thread(payRunnable);
		payThread.start();
		
		
	}
	
	
	public void updatePayVisibility(String price){
		TextView textView=(TextView) findViewById(R.id.userorderpay_text);
		TextView textLine=(TextView) findViewById(R.id.userorderpay_text_line);
		
		// A price at or below zero, for example "0", takes the first branch. There both payment
		// rows and the hint are hidden and the top bar offers a complete button wired to
		// PayFinishListener.
		if(new AppUtils().parseFloatSafe(price)<=0){
			weixinLayout.setVisibility(View.GONE);
			alipayLayout.setVisibility(View.GONE);
			textLine.setVisibility(View.GONE);
			textView.setVisibility(View.GONE);
			topbar.setRightTextWithBackground(getString(R.string.complete), null);
			topbar.setOnRightClickListener(new PayFinishListener(this));

		}else{
			// WeChat availability is checked again here, so a positive price still keeps the
			// WeChat row hidden when WeChat is unavailable.
			weixinLayout.setVisibility(new AppUtils().isWeixinAvailable(wxApi) ? View.VISIBLE : View.GONE);
			alipayLayout.setVisibility(View.VISIBLE);
			textLine.setVisibility(View.VISIBLE);
			textView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.userorder_pay_zhifubao:
			
				// The loading dialog is shown before the request and passed to the requester along
				// with the primary id. The last argument is null.
				Dialog loading=new LoadingDialogHelper().showLoadingDialog(this);
				new OrderPayRequester().requestOrderPay(this, primaryId, loading, null);
			
			break;
		case R.id.userorder_pay_weixin:
			// minimum WeChat API level that supports payment
			boolean isPaySupported = wxApi
					.getWXAppSupportAPI() >= 570425345;

			if (isPaySupported) {
				wxApi.registerApp(payParams.appId);
				PayReq req = new PayReq();
				fillPayRequest(req);
				wxApi.registerApp(payParams.appId);
				// The request is sent only after the API support level check above has passed.
				wxApi.sendReq(req);
			} else {
				new AppUtils().showToast(this, getString(R.string.weixinNot));
			}
			break;

		default:
			break;
		}

	}

	@Override
	public void onResp(BaseResp resp) {
		// The payment result is only logged with its error code and nothing else is done with it.
		Log.e("TTTTTTTTT", "onPayFinish, errCode = " + resp.errCode);
	}

	@Override
	public void onReq(BaseReq req) {
		Log.e("TTTTTTTTT", "----33--------");
	}

}

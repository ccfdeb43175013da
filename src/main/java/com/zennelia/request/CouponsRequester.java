/*
 * Starts coupon requests from a screen. requestCoupons fetches the list directly and opens
 * UserCouponsActivity through CouponsResponse. requestCouponsWithCode first posts the code for
 * redemption, and CouponCheckResponse then fetches the list with clearTop true. Both request
 * methods show a loading dialog that the response handlers later dismiss.
 */
package com.zennelia.request;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.zennelia.caseonly.user.UserCouponsActivity;
import com.zennelia.util.ApiParams;
import com.zennelia.util.AppUtils;
import com.zennelia.util.LoadingDialogHelper;

public class CouponsRequester {

	public void requestCoupons(Context context, String userId,int tag) {
		Intent intent = new Intent(context,UserCouponsActivity.class);
		intent.putExtra("USERID", userId);
		intent.putExtra("TAG", tag);
		// Dismissed by CouponsResponse on success or failure.
		Dialog dialog = new LoadingDialogHelper().showLoadingDialog(context);
		String url = new AppUtils().buildFullUrl(new AppUtils().couponListPath);
		RequestParams params = new ApiParams().buildUserIdParams(userId);
		// clearTop false lets CouponsResponse choose between startActivityForResult (tag -1) and
		// startActivity.
		sendCouponsForResult(context, url, params, dialog, intent,false,tag);
	}
	
	public void requestCouponsWithCode(final Context context, String userId,String couponCode,int tag) {
		Intent intent = new Intent(context,UserCouponsActivity.class);
		// No TAG extra is set here; CouponsResponse adds it from tag when the list arrives.
		intent.putExtra("USERID", userId);
		Dialog dialog = new LoadingDialogHelper().showLoadingDialog(context);
		String url = new AppUtils().buildFullUrl(new AppUtils().doCouponPath);
		RequestParams params = new ApiParams().buildCouponParams(userId, couponCode);
		sendCoupons(context, url, params, dialog, intent,userId,tag);
	}

	/**
	 * 调用兑换优惠码接口
	 * 
	 * @param context
	 * @param url
	 * @param params
	 * @param dialog
	 * @param intent
	 */
	public void sendCoupons(final Context context, String url,
			RequestParams params, Dialog dialog, final Intent intent,
			final String userId,final int tag) {
		// Asynchronous: the method returns at once, and CouponCheckResponse runs when the server
		// answers.
		AsyncHttpClient httpClient = new AsyncHttpClient();
		httpClient.post(url, params, new CouponCheckResponse(context, userId,
					dialog, intent,tag));
	}

	/**
	 * 调用获取优惠券列表接口
	 * 
	 * @param context
	 * @param url
	 * @param params
	 * @param dialog
	 * @param intent
	 * @param clearTop
	 */
	public void sendCouponsForResult(Context context, String url,
			RequestParams params, Dialog dialog, Intent intent,
			boolean clearTop,int tag) {
		AsyncHttpClient httpClient = new AsyncHttpClient();
		httpClient.post(url, params, new CouponsResponse(context, dialog,
					intent, tag,clearTop));
	}
}

/*
 * Handles the coupon-code redemption response. When CouponParser reports success, it chains a
 * coupon list request that reuses the same dialog and intent with clearTop true, so
 * CouponsResponse dismisses the dialog and relaunches the coupons screen. Otherwise it dismisses
 * the dialog itself and shows a toast.
 */
package com.zennelia.request;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.zennelia.parser.CouponParser;
import com.zennelia.util.ApiParams;
import com.zennelia.util.AppUtils;
import com.dradera.zhenggesha.R;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class CouponCheckResponse extends AsyncHttpResponseHandler {

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		CouponParser parser = new CouponParser();
		String result = new String(responseBody);
		if (parser.isSuccess(result)) {
			// The dialog is not dismissed here because CouponsResponse dismisses it when the list
			// request finishes or fails.
			new CouponsRequester().sendCouponsForResult(context,
					new AppUtils().buildFullUrl(new AppUtils().couponListPath),
					new ApiParams().buildUserIdParams(userId), dialog,
					intent, true,tag);
		} else {
			if (dialog != null) {
				dialog.dismiss();
			}
			new AppUtils().showToast(context, context.getString(R.string.couponscantdo));
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
			Throwable error) {
		if (dialog != null) {
			dialog.dismiss();
		}
		new AppUtils().showToast(context, context.getString(R.string.POSTFAIL));
	}

	private final Context context;
	private final String userId;
	private final Dialog dialog;
	private final Intent intent;
	/**
	 * Passed through to the list request, where it becomes the intent's TAG extra.
	 */
	private final int tag;

	CouponCheckResponse(Context context, String userId, Dialog dialog,
			Intent intent,int tag) {
		this.context = context;
		this.userId = userId;
		this.dialog = dialog;
		this.intent = intent;
		this.tag=tag;
	}
}

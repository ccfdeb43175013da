/*
 * Handles the coupon list response. The body is written to the CACHE_COUPONS cache file, read
 * back, parsed into a list and handed to the target activity through the intent. The clearTop and
 * tag values decide how that activity is launched.
 */
package com.zennelia.request;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.zennelia.caseonly.store.StoreDIYInfoIntoActivity;
import com.zennelia.parser.CouponParser;
import com.zennelia.util.AppUtils;
import com.zennelia.util.FileCache;
import com.dradera.zhenggesha.R;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.Serializable;
import java.util.List;

import org.apache.http.Header;

class CouponsResponse extends AsyncHttpResponseHandler {

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		// There is no Status check here, so whatever the server returns replaces the coupon cache.
		new FileCache().writeCacheFile(context, context.getString(R.string.CACHE_COUPONS),
				new String(responseBody));
		String cached = new FileCache().readCacheFile(context,
				context.getString(R.string.CACHE_COUPONS));
		CouponParser parser = new CouponParser();
		List dealInfos = parser.parseCoupons(cached);
		if (dialog != null) {
			dialog.dismiss();
		}
		if (intent != null) {
			intent.putExtra("CouponsInfos", (Serializable) dealInfos);
			intent.putExtra("TAG", tag);
			if (clearTop) {
				// setFlags replaces any flags already on the intent with FLAG_ACTIVITY_CLEAR_TOP
				// alone.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(intent);
			}else {
				// With tag -1 the context must be a StoreDIYInfoIntoActivity, which starts the
				// activity for a result with request code 4.
				if (tag == -1) {
					((StoreDIYInfoIntoActivity) context).startActivityForResult(intent,4);
				}else {
					context.startActivity(intent);
				}
			}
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
	private final Dialog dialog;
	private final Intent intent;
	private final boolean clearTop;
	private final int tag;

	CouponsResponse(Context context, Dialog dialog, Intent intent,int tag,boolean clearTop) {
		this.context = context;
		this.dialog = dialog;
		this.intent = intent;
		this.tag  = tag;
		this.clearTop = clearTop;
	}
}

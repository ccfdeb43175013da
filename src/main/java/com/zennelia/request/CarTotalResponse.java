/*
 * Handles a cart list response by caching it under CARLIST. On Status "1" it totals the item
 * counts into AppUtils.sessionToken, then asks the UserLoginInfoActivity context to updateCarNum.
 */
package com.zennelia.request;

import android.content.Context;
import android.text.TextUtils;

import com.zennelia.caseonly.model.CarInfo;
import com.zennelia.caseonly.user.UserLoginInfoActivity;
import com.zennelia.parser.CartParser;
import com.zennelia.util.AppUtils;
import com.zennelia.util.FileCache;
import com.dradera.zhenggesha.R;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

class CarTotalResponse extends AsyncHttpResponseHandler {
	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		String result = new String(responseBody);
		if (!TextUtils.isEmpty(result)) {
			try {
				// The write happens before the Status check, so any non-empty body, even one that
				// is not JSON or has another Status, replaces the CARLIST cache.
				new FileCache().writeCacheFile(context,
						context.getString(R.string.CARLIST), new String(
								responseBody));
				JSONObject jsonObject = new JSONObject(result);
				String status = jsonObject.getString("Status");
				if (status.equals("1")) {
					
					String cached = new FileCache().readCacheFile(context,
							context.getString(R.string.CARLIST));
					CartParser parser = new CartParser();
					List<CarInfo> carInfos = parser.parseCarts(cached);
					float total = 0;
					for (int i = 0; i < carInfos.size(); i++) {
						CarInfo carInfo = carInfos.get(i);
						total += new AppUtils().parseFloatSafe(carInfo.count);
					}
					
					// Counts are summed as floats and rounded to a whole number: counts "2" and
					// "1.5" give 3.5, stored as "4".
					AppUtils.sessionToken = ""+Math.round(total);
					
					((UserLoginInfoActivity) context).updateCarNum();
				}
			} catch (Exception e) {
				// Also catches the ClassCastException raised when context is not a
				// UserLoginInfoActivity.
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
			Throwable error) {
		
	}

	private final Context context;

	CarTotalResponse(Context context) {
		this.context = context;
	}
}

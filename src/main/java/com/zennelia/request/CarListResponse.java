/*
 * Handles the cart list response: on Status "1" the body is cached under CARLIST, re-read, parsed
 * into CarInfo objects and attached to the caller's intent as the "CarListInfos" extra.
 * AppUtils.isFirstRun records the outcome, and LoadDataTask reads it to decide whether to fetch
 * colors and goods.
 */
package com.zennelia.request;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zennelia.caseonly.model.CarInfo;
import com.zennelia.parser.CartParser;
import com.zennelia.util.AppUtils;
import com.zennelia.util.FileCache;
import com.dradera.zhenggesha.R;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.Serializable;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

class CarListResponse extends AsyncHttpResponseHandler {
	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		String result = new String(responseBody);
		if (!TextUtils.isEmpty(result)) {
			try {
				JSONObject jsonObject = new JSONObject(result);
				String status = jsonObject.getString("Status");
				if (status.equals("1")) {
					new FileCache().writeCacheFile(context,
							context.getString(R.string.CARLIST), new String(
									responseBody));
					String cached = new FileCache().readCacheFile(context,
							context.getString(R.string.CARLIST));
					CartParser parser = new CartParser();
					List<CarInfo> carInfos = parser.parseCarts(cached);
					intent.putExtra("CarListInfos", (Serializable) carInfos);
					// Set true only after the list is cached and attached; it is set false on
					// another Status, an empty body or a failed request.
					AppUtils.isFirstRun = true;
				}else {
					AppUtils.isFirstRun = false;
				}
			} catch (Exception e) {
				// An exception leaves isFirstRun at whatever value it held before.
				e.printStackTrace();
			}
		}else {
			AppUtils.isFirstRun = false;
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
			Throwable error) {
		AppUtils.isFirstRun = false;
	}
	
	
	private final Context context;
	private final Intent intent;

	CarListResponse(Context context, Intent intent) {
		this.context = context;
		this.intent = intent;
	}
}

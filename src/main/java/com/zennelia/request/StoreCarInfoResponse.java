/*
 * Handles a store car-info request. Status "1" calls removeItem on the StoreCarInfoActivity
 * context with the position given at construction, and other statuses show the server's
 * ErrorSimple text. A failed request shows the POSTFAIL toast.
 */
package com.zennelia.request;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.zennelia.caseonly.store.StoreCarInfoActivity;
import com.zennelia.util.AppUtils;
import com.dradera.zhenggesha.R;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class StoreCarInfoResponse extends AsyncHttpResponseHandler {
	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		String result = new String(responseBody);
		if (!TextUtils.isEmpty(result)) {
			try {
				JSONObject jsonObject = new JSONObject(result);
				String status = jsonObject.getString("Status");
				if (status.equals("1")) {
					((StoreCarInfoActivity) context).removeItem(position);
				}else {
					new AppUtils().showToast(context, jsonObject.getString("ErrorSimple"));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Dismissed after every success path, including empty bodies and caught exceptions such as
		// a failed cast.
		if (dialog != null) {
			dialog.dismiss();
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
	/**
	 * Captured when the request was made and passed unchanged to removeItem.
	 */
	private final int position;
	private final Dialog dialog;

	StoreCarInfoResponse(Context context, int position, Dialog dialog) {
		this.context = context;
		this.position = position;
		this.dialog = dialog;
	}
}

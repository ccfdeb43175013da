/*
 * Handles a store list request response. Status "1" passes the dialog to goToCar on the
 * StoreListInfoActivity context, while another Status, an empty body or a failed request dismisses
 * it here.
 */
package com.zennelia.request;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zennelia.caseonly.store.StoreListInfoActivity;

import org.apache.http.Header;
import org.json.JSONObject;

class StoreListInfoResponse extends AsyncHttpResponseHandler {
	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		String result = new String(responseBody);
		// Logs the whole raw body at error level before any check.
		Log.e("FFFFFFFFFFFFF", result);
		if (!TextUtils.isEmpty(result)) {
			try {
				JSONObject jsonObject = new JSONObject(result);
				String status = jsonObject.getString("Status");
				if (status.equals("1")) {
					((StoreListInfoActivity) context).goToCar(dialog);
				} else {
					if (dialog != null) {
						dialog.dismiss();
					}
				}
			} catch (Exception e) {
				// The exception is only printed; the dialog is left as it is on this path.
				e.printStackTrace();
			}
		}else {
			if (dialog != null) {
				dialog.dismiss();
			}
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
			Throwable error) {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	private final Context context;
	private final Dialog dialog;

	StoreListInfoResponse(Context context, Dialog dialog) {
		this.context = context;
		this.dialog = dialog;
	}
}

/*
 * Handles a DIY store request response. Status "1" hands the still-open dialog to the
 * StoreDIYInfoActivity context through goToCarInfo, and every other outcome dismisses the dialog
 * here.
 */
package com.zennelia.request;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zennelia.caseonly.store.StoreDIYInfoActivity;

import org.apache.http.Header;
import org.json.JSONObject;

class StoreDiyInfoResponse extends AsyncHttpResponseHandler {
	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		String result = new String(responseBody);
		if (!TextUtils.isEmpty(result)) {
			try {
				JSONObject jsonObject = new JSONObject(result);
				String status = jsonObject.getString("Status");
				// On this path the dialog is passed to goToCarInfo instead of being dismissed
				// here.
				if (status.equals("1")) {
					((StoreDIYInfoActivity) context).goToCarInfo(dialog);
				} else {
					if (dialog != null) {
						dialog.dismiss();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Also covers a failed cast or an exception thrown inside goToCarInfo.
				if (dialog != null) {
					dialog.dismiss();
				}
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

		// A null dialog is allowed in every path.
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	private final Context context;
	private final Dialog dialog;

	StoreDiyInfoResponse(Context context, Dialog dialog) {
		this.context = context;
		this.dialog = dialog;
	}
}

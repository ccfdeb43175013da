/*
 * Closes a loading dialog once a request succeeds, whatever the body contains; the failure
 * callback leaves the dialog showing.
 */
package com.zennelia.request;

import android.app.Dialog;
import android.text.TextUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class DismissDialogResponse extends AsyncHttpResponseHandler {
	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		String result = new String(responseBody);
		if (!TextUtils.isEmpty(result)) {
			try {
				JSONObject jsonObject = new JSONObject(result);
				String status = jsonObject.getString("Status");
				if (status.equals("1")) {
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Placed outside the try so that an empty or non-JSON body still dismisses the dialog; a
		// null dialog is allowed.
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
			Throwable error) {
	}

	private final Dialog dialog;

	DismissDialogResponse(Dialog dialog) {
		this.dialog = dialog;
	}
}

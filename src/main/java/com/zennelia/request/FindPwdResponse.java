/*
 * Handles the password recovery response. Status "1" shows a success toast and closes the
 * UserFindPWDActivity context, and other statuses show the server's ErrorSimple text. An empty
 * body or a failed request shows the generic POSTFAIL toast.
 */
package com.zennelia.request;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.zennelia.caseonly.user.UserFindPWDActivity;
import com.zennelia.util.AppUtils;
import com.dradera.zhenggesha.R;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class FindPwdResponse extends AsyncHttpResponseHandler {

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		String result = new String(responseBody);
		if (!TextUtils.isEmpty(result)) {
			try {
				JSONObject jsonObject = new JSONObject(result);
				String status = jsonObject.getString("Status");
				if (status.equals("1")) {
					new AppUtils().showToast(context, context.getString(R.string.findpwdsuccess));
					((UserFindPWDActivity) context).closeActivity();
				} else {
					// If ErrorSimple is missing, getString throws and the catch below prints the
					// exception, so no toast is shown.
					new AppUtils().showToast(context, jsonObject.getString("ErrorSimple"));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			new AppUtils().showToast(context, context.getString(R.string.POSTFAIL));
		}
		// Runs after every success path, including a caught exception, so the dialog closes even
		// when parsing fails.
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
	private final Dialog dialog;

	FindPwdResponse(Context context, Dialog dialog) {
		this.context = context;
		this.dialog = dialog;
	}
}

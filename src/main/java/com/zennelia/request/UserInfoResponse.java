/*
 * Handles the profile update response sent by UserRequestSender. On Status "1", editIntro chooses
 * which screen is told: UserInfoIntoEditIntroActivity returns its result, otherwise
 * UserInfoIntoActivity refreshes the nickname. Another Status shows the server's ErrorSimple text.
 */
package com.zennelia.request;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.zennelia.caseonly.user.UserInfoIntoActivity;
import com.zennelia.caseonly.user.UserInfoIntoEditIntroActivity;
import com.zennelia.util.AppUtils;
import com.dradera.zhenggesha.R;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class UserInfoResponse extends AsyncHttpResponseHandler {
	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		String result = new String(responseBody);
		if (!TextUtils.isEmpty(result)) {
			try {
				JSONObject jsonObject = new JSONObject(result);
				String status = jsonObject.getString("Status");
				if (status.equals("1")) {
					// editIntro must match the context's class, or the cast throws and the catch
					// below swallows the exception.
					if (editIntro) {
						((UserInfoIntoEditIntroActivity) context)
								.returnResult();
					}else {
						((UserInfoIntoActivity) context).refreshNickname();
					}
				}else {
					new AppUtils().showToast(context, jsonObject.getString("ErrorSimple"));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Runs after every success path, so the loading dialog from sendWithParams closes; a
		// failed request also dismisses it and shows POSTFAIL.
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

	private final boolean editIntro;
	private final Context context;
	private final Dialog dialog;

	UserInfoResponse(boolean editIntro, Context context, Dialog dialog) {
		this.editIntro = editIntro;
		this.context = context;
		this.dialog = dialog;
	}
}

/*
 * Asks the server to start password recovery for an e-mail address, showing a loading dialog while
 * the asynchronous post runs.
 */
package com.zennelia.request;

import android.app.Dialog;
import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.zennelia.util.ApiParams;
import com.zennelia.util.AppUtils;
import com.zennelia.util.LoadingDialogHelper;

public class FindPwdRequester {

	public void requestFindPwd(final Context context, String email) {
		Dialog dialog = new LoadingDialogHelper().showLoadingDialog(context);
		String url = new AppUtils().buildFullUrl(new AppUtils().forgotPasswordPath);
		// The e-mail text goes into buildEmailParams.
		RequestParams params = new ApiParams().buildEmailParams(email);
		AsyncHttpClient httpClient = new AsyncHttpClient();
		// FindPwdResponse dismisses the dialog in every callback path and, on success, closes the
		// activity.
		httpClient.post(url, params, new FindPwdResponse(context, dialog));
	}
}

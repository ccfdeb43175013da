/*
 * Sends nickname and description changes. sendWithParams shows a loading dialog, builds the
 * profile parameters and delegates to send, which posts asynchronously. UserInfoResponse then
 * handles the result and dismisses the dialog.
 */
package com.zennelia.request;

import android.app.Dialog;
import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.zennelia.util.ApiParams;
import com.zennelia.util.AppUtils;
import com.zennelia.util.LoadingDialogHelper;

public class UserRequestSender {

	public void send(final Context context, String url,
			RequestParams params, Dialog dialog, final boolean editIntro) {
		AsyncHttpClient httpClient = new AsyncHttpClient();
			httpClient.post(url, params, new UserInfoResponse(editIntro, context,
					dialog));
	}
	
	/**
	 * 只用于昵称|介绍修改
	 * @param context
	 * @param userId
	 * @param description
	 * @param nickname
	 */
	public void sendWithParams(Context context, String userId, String description,
			String nickname, boolean isIntro) {
		Dialog dialog = new LoadingDialogHelper().showLoadingDialog(context);
		// A fresh instance does the send; the class has no fields, so this is the same as calling
		// send directly.
		UserRequestSender requestSender = new UserRequestSender();
		String url = new AppUtils().buildFullUrl(new AppUtils().changeNicknamePath);
		RequestParams params = new ApiParams().buildProfileParams(
				userId, description, nickname);
		// isIntro becomes editIntro, which selects the activity that UserInfoResponse notifies.
		requestSender.send(context, url, params,
				dialog, isIntro);
	}
	
	
}

/*
 * Handles the login reply. The body is cached under CACHE_LOGININFO, read back and parsed into
 * activity.userModel. A status of "0" with an errorSimple message dismisses the dialog and shows
 * that message. Any other reply counts as success: the user id becomes global, the typed
 * credentials are saved if none were stored, an image upload starts and the screen closes.
 */
package com.zennelia.caseonly.user;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zennelia.parser.UserInfoParser;
import com.zennelia.request.ImageUploader;
import com.zennelia.util.AppUtils;
import com.zennelia.util.FileCache;
import com.dradera.zhenggesha.R;

import org.apache.http.Header;

class LoginReturnResponseHandler extends AsyncHttpResponseHandler {

	final UserLoginActivity activity;

	private final Dialog dialog;

	LoginReturnResponseHandler(final UserLoginActivity activity, Dialog dialog) {

		this.activity = activity;


			this.dialog = dialog;

	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

		// The bytes are decoded with the platform's default charset.
		String data = new String(responseBody);

		new FileCache().writeCacheFile(activity,
				activity.getString(R.string.CACHE_LOGININFO), data);

		// The parser reads the file that was just written rather than data, so the cache and
		// userModel always come from the same text.
		String userinfosCache = new FileCache().readCacheFile(activity,
				activity.getString(R.string.CACHE_LOGININFO));

		activity.userModel = new UserInfoParser()
				.parseUserInfo(userinfosCache);

		// A status of "0" with an empty errorSimple does not take this branch and falls through to
		// the success path.
		if (activity.userModel.status.equals("0")&&!TextUtils.isEmpty(activity.userModel.errorSimple)) {
			if (dialog != null) {
				dialog.dismiss();
			}
			new AppUtils().showToast(activity, activity.userModel.errorSimple);
		} else {
			AppUtils.userId = activity.userModel.userId;

			// The credentials are written only when either saved value is missing, so an existing
			// stored pair is kept even if different values were typed.
			if (TextUtils.isEmpty(activity.savedEmail)
					|| TextUtils.isEmpty(activity.savedPassword)) {
				SharedPreferences.Editor editor = activity.prefs.edit();
				editor.putString("USEREMAIL", activity.emailEdit.editText.getText()
						.toString());
				editor.putString("PASSWORD", activity.pwdEdit.editText.getText()
						.toString());
				// commit writes synchronously on this thread before the upload starts.
				editor.commit();
			}
			Log.e("FFFFFFFFFFFFFF",AppUtils.userId);

			new ImageUploader().uploadImage(activity);

			// The dialog is dismissed after finish, and only on this path or the error paths.
			activity.finish();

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
		new AppUtils().showToast(activity, activity.getString(R.string.POSTFAIL));
	}

}

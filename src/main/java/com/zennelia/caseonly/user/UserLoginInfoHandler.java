/*
 * Receives messages for UserLoginInfoActivity. A what of -1 takes the failure path; any other
 * value reloads the user from the login cache and fills the nickname, introduction and head image.
 */
package com.zennelia.caseonly.user;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.zennelia.parser.UserInfoParser;
import com.zennelia.util.AppUtils;
import com.zennelia.util.FileCache;
import com.zennelia.util.ImageLoaderHelper;
import com.dradera.zhenggesha.R;

class UserLoginInfoHandler extends Handler {

	final UserLoginInfoActivity activity;

	UserLoginInfoHandler(final UserLoginInfoActivity activity){

		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		if (msg.what == -1) {
			// On first run, this path starts activity.intent (CartClickListener sets it) with
			// request code 3. Otherwise it only shows a toast.
			if (AppUtils.isFirstRun == true) {
				if (activity.intent != null)
					activity.startActivityForResult(activity.intent, 3);

			} else {
				new AppUtils().showToast(activity, activity.getString(R.string.POSTFAIL));
			}

			if (activity.dialog != null) {
				activity.dialog.dismiss();
			}
		} else {
			String userinfosCache = new FileCache().readCacheFile(activity,
					activity.getString(R.string.CACHE_LOGININFO));
			// An empty cache leaves activity.userInfo as it was, so a user loaded earlier still
			// fills the views.
			if (!TextUtils.isEmpty(userinfosCache))
				activity.userInfo = new UserInfoParser()
						.parseUserInfo(userinfosCache);

			if (activity.userInfo!=null) {
				activity.nicknameView.setText(activity.userInfo.nickName);
				activity.introductionView.setText(activity.userInfo.description);
				new ImageLoaderHelper().initImageLoader(activity);
				new ImageLoaderHelper().displayImage(
						activity.userInfo.headImageUrl,
						activity.headLogo, R.drawable.case_detail_bkg);
			}

		}
	}

}

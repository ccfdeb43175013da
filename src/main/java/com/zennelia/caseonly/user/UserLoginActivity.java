/*
 * Login screen for email or third-party accounts. initViews wires the buttons and the three
 * platform rows to onClick and loads the saved email and password from the userInfo preferences.
 * When both exist and the cached login info is non-empty, it jumps straight to CaseonlyMain. Email
 * login validates the fields in attemptLogin, then posts through AsyncHttpClient behind a loading
 * dialog, with the loginMode intent extra choosing the response handler. Third-party login goes
 * through ShareSDK: onComplete copies the platform's user id, icon and name into fields and
 * signals LoginHandler, while a cancel, an error or an unexpected action only dismisses the
 * dialog.
 */
package com.zennelia.caseonly.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.zennelia.caseonly.diy.CaseonlyMain;
import com.zennelia.caseonly.model.UserInfo;
import com.zennelia.util.ApiParams;
import com.zennelia.util.AppUtils;
import com.zennelia.util.FileCache;
import com.zennelia.util.LoadingDialogHelper;
import com.zennelia.widget.LoginEditText;
import com.zennelia.widget.Topbar;
import com.dradera.zhenggesha.R;

import java.util.HashMap;

/**
 * 会员的登录界面
 */
public class UserLoginActivity extends Activity implements View.OnClickListener,
		PlatformActionListener {
	private TextView loginButton, registerButton, forgetPwdButton;
	LoginEditText emailEdit, pwdEdit;
	UserInfo userModel;
	SharedPreferences prefs;
	String savedEmail, savedPassword;
	private LinearLayout weiboLayout, qqLayout, weixinLayout;
	/**
	 * Set only by thirdPartyLogin; the email paths create their own dialog and pass it to the
	 * response handler instead.
	 */
	Dialog loadingDialog;

	/**
	 * Built with the activity on the main thread, so messages sent from the platform callbacks are
	 * handled there.
	 */
	private Handler handler = new LoginHandler(this);
	String openId = "";
	String userIcon = "";
	String userName = "";

	private void thirdPartyLogin(String partyName) {
		loadingDialog = new LoadingDialogHelper().showLoadingDialog(this);

		// A null platform ends the attempt after closing the dialog, so no callback follows.
		Platform platform = ShareSDK.getPlatform(this, partyName);
		if (platform == null) {
			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}
			return;
		}

		// Removes any stored authorization so showUser starts a new one instead of reusing the
		// last account.
		if (platform.isValid()) {
			platform.removeAccount();
		}
		platform.SSOSetting(false);

		platform.setPlatformActionListener(this);
		// Requests the signed-in user's info; the outcome arrives in onComplete, onCancel or
		// onError on this activity.
		platform.showUser(null);
	}

	private void goRegister() {
		Intent intent = new Intent(this, UserRegisteredActivity.class);
		startActivity(intent);
	}

	/**
	 * 登录动作
	 */
	private int loginMode = 0;

	private void initTopbar() {
		Topbar topBar = (Topbar) findViewById(R.id.top_bar);
		topBar.setOnLeftClickListener(new LoginFinishClickListener(this));
	}

	public void initViews() {
		// Clears the shared user id while this screen is shown.
		AppUtils.userId = "";
		loginButton = (TextView) findViewById(R.id.user_login);
		registerButton = (TextView) findViewById(R.id.user_register);
		emailEdit = (LoginEditText) findViewById(R.id.user_emailedit);
		pwdEdit = (LoginEditText) findViewById(R.id.user_pwdedit);
		forgetPwdButton = (TextView) findViewById(R.id.user_forgetpwd);
		weiboLayout = (LinearLayout) findViewById(R.id.otherlogin_weibo);
		qqLayout = (LinearLayout) findViewById(R.id.otherlogin_qq);
		weixinLayout = (LinearLayout) findViewById(R.id.otherlogin_weixin);
		pwdEdit.editText.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_PASSWORD);

		loginButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		forgetPwdButton.setOnClickListener(this);
		weiboLayout.setOnClickListener(this);
		qqLayout.setOnClickListener(this);
		weixinLayout.setOnClickListener(this);

		userModel = null;
		prefs = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		savedEmail = prefs.getString("USEREMAIL", "");
		savedPassword = prefs.getString("PASSWORD", "");

		// A QUIT value of -1 only prefills the saved email. loginMode, also taken from the intent,
		// later chooses the response handler in attemptLogin.
		int quit = getIntent().getIntExtra("QUIT", 0);
		loginMode = getIntent().getIntExtra("", 0);

		if (quit == -1) {
			emailEdit.editText.setText(savedEmail);
		}

		// Auto-login needs three values to be non-empty: the saved email, the saved password and
		// the cached login info file. finish is called before startActivity, and the rest of
		// initViews still runs.
		if (!TextUtils.isEmpty(savedEmail) && !TextUtils.isEmpty(savedPassword)) {
			String cacheData = new FileCache().readCacheFile(this,
					getString(R.string.CACHE_LOGININFO));
			if (!TextUtils.isEmpty(cacheData)) {
				Intent intent = new Intent(this, CaseonlyMain.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				finish();
				startActivity(intent);
			}
		}

		// Paired with stopSDK in onDestroy.
		ShareSDK.initSDK(this);
	}

	/**
	 * Checks run in order, and the first failure shows a single toast: empty email, invalid email,
	 * empty password, then a length outside 6 to 12 characters inclusive. So a 5-character
	 * password is rejected and a 12-character one passes. Only when all checks pass does loginWay
	 * pick the request: -1 goes to loginAndReturn, any other value to loginWithEmail.
	 */
	public void attemptLogin(int loginWay) {
		if (TextUtils.isEmpty(emailEdit.editText.getText().toString())) {
			new AppUtils().showToast(this, getString(R.string.emailempty));
		} else if (!new AppUtils().isValidEmail(emailEdit.editText.getText()
				.toString())) {
			new AppUtils().showToast(this, getString(R.string.emailerror));
		} else if (TextUtils.isEmpty(pwdEdit.editText.getText().toString())) {
			new AppUtils().showToast(this, getString(R.string.pwdempty));
		} else if (pwdEdit.editText.getText().toString().length() < 6
				|| pwdEdit.editText.getText().toString().length() > 12) {
			new AppUtils().showToast(this, getString(R.string.pwdllength));
		} else {
			if (loginWay == -1) {
				loginAndReturn(emailEdit.editText.getText()
						.toString(), pwdEdit.editText.getText().toString());
			} else {
				loginWithEmail(emailEdit.editText.getText().toString(),
						pwdEdit.editText.getText().toString());
			}
		}
	}

	/**
	 * The dialog is not kept in a field; it goes to LoginResponseHandler along with this activity.
	 */
	public void sendLoginRequest(String url, RequestParams param) {
		Dialog dialog = new LoadingDialogHelper().showLoadingDialog(this);
		AsyncHttpClient client = new AsyncHttpClient();
		client.post(url, param, new LoginResponseHandler(this, dialog));
	}

	public void loginWithEmail(String email, String pwd) {
		String url = new AppUtils().buildFullUrl(new AppUtils().loginPath);
		RequestParams param = new ApiParams().buildLoginParams(email, pwd);
		sendLoginRequest(url, param);
	}

	/**
	 * Sends the same request as sendLoginRequest, differing only in the LoginReturnResponseHandler
	 * that receives the reply.
	 */
	public void sendLoginAndReturnRequest(String url, RequestParams param) {
		Dialog dialog = new LoadingDialogHelper().showLoadingDialog(this);
		AsyncHttpClient client = new AsyncHttpClient();
		client.post(url, param, new LoginReturnResponseHandler(this, dialog));
	}

	public void loginAndReturn(String email, String pwd) {
		String url = new AppUtils().buildFullUrl(new AppUtils().loginPath);
		RequestParams param = new ApiParams().buildLoginParams(email, pwd);
		sendLoginAndReturnRequest(url, param);
	}

	@Override
	public void onCancel(Platform platform, int action) {
		if (loadingDialog != null)
			loadingDialog.dismiss();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.user_login:
			attemptLogin(loginMode);
			break;
		case R.id.user_register:
			goRegister();
			break;
		case R.id.user_forgetpwd:
			Intent intent = new Intent(this, UserFindPWDActivity.class);
			startActivity(intent);
			break;
		case R.id.otherlogin_weixin:
			thirdPartyLogin(Wechat.NAME);
			break;
		case R.id.otherlogin_qq:
			thirdPartyLogin(QQ.NAME);
			break;
		case R.id.otherlogin_weibo:
			thirdPartyLogin(SinaWeibo.NAME);
			break;
		}
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap res) {
		// Reset first, so a callback for another action never leaves the previous account's values
		// behind.
		openId = "";
		userIcon = "";
		userName = "";

		// 表示操作成功
		if (action == Platform.ACTION_USER_INFOR) {
			PlatformDb platDB = platform.getDb();

			openId = platDB.getUserId();
			userIcon = platDB.getUserIcon();
			userName = platDB.getUserName();

			// The message holds only the action code as its what value; the account data stays in
			// the fields set above.
			handler.sendEmptyMessage(action);
		} else {
			if (loadingDialog != null)
				loadingDialog.dismiss();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.userlogin);
		initViews();
		initTopbar();
	}

	@Override
	protected void onDestroy() {
		// Stops ShareSDK before the activity is torn down, balancing initSDK in initViews.
		ShareSDK.stopSDK(this);
		super.onDestroy();
	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		if (loadingDialog != null)
			loadingDialog.dismiss();
	}

}

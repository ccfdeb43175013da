/*
 * Member home screen. onCreate registers this activity in AppUtils.loginActivity, parses the
 * cached login info into userInfo when present, reads the saved credentials, loads the goods list
 * and calls initViews. initViews fills the profile views, wires each entry row to its own
 * listener, and requests logistics plus, when a user is loaded, the cart count. With a network
 * connection and a saved password, the screen logs in again in the background, by OAuth or by
 * email, reporting to handler. Changing the head image chains two results through cropUri: a
 * picked image (request 1) is cropped (request 2), then decoded, shown and uploaded as a Base64
 * JPEG.
 */
package com.zennelia.caseonly.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennelia.caseonly.loader.StyleLoader;
import com.zennelia.caseonly.model.UserInfo;
import com.zennelia.parser.UserInfoParser;
import com.zennelia.request.LoginRequester;
import com.zennelia.request.HeadImageUploader;
import com.zennelia.request.LogisticsRequester;
import com.zennelia.request.OAuthLoginRequester;
import com.zennelia.request.CartRequester;
import com.zennelia.util.AppUtils;
import com.zennelia.util.FileCache;
import com.zennelia.util.ImageLoaderHelper;
import com.dradera.zhenggesha.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;

public class UserLoginInfoActivity extends Activity {
	public TextView carNumView, nicknameView, introductionView;
	public ImageView settingsButton;
	public UserInfo userInfo = null;
	public ImageView headLogo;
	Intent intent = null;
	Dialog dialog = null;
	public Handler handler = new UserLoginInfoHandler(this);
	private SharedPreferences prefs;

	private String cacheInfo = "";
	private String email, password;

	/**
	 * Holds the picked image's URI from request 1 until startCrop reads it, then the crop output
	 * file that request 2 decodes.
	 */
	public Uri cropUri;

	private void initViews() {
		headLogo = (ImageView) findViewById(R.id.user_headlogo);
		nicknameView = (TextView) findViewById(R.id.user_nick_name);
		introductionView = (TextView) findViewById(R.id.user_introduction_name);
		settingsButton = (ImageView) findViewById(R.id.usersettoinfo);
		carNumView = (TextView) findViewById(R.id.usercar_num);

		// Hidden until updateCarNum finds a token to show.
		carNumView.setVisibility(View.GONE);

		// Cleared first, so the shared user id stays empty whenever no cached user was parsed.
		AppUtils.userId = "";
		if (userInfo != null) {
			AppUtils.userId = userInfo.userId;
			nicknameView.setText(userInfo.nickName);
			introductionView.setText(userInfo.description);
			new ImageLoaderHelper().initImageLoader(this);
			new ImageLoaderHelper().displayImage(
					userInfo.headImageUrl, headLogo,
					R.drawable.case_detail_bkg);
		}

		RelativeLayout orderRoot = (RelativeLayout) findViewById(R.id.userorder_click);
		RelativeLayout couponRoot = (RelativeLayout) findViewById(R.id.usercoupons_click);
		RelativeLayout carRoot = (RelativeLayout) findViewById(R.id.usercar_click);

		orderRoot.setOnClickListener(new OrderEntryClickListener(this));
		couponRoot.setOnClickListener(new CouponsEntryClickListener(this));

		carRoot.setOnClickListener(new CartClickListener(this));

		findViewById(R.id.layout_design).setOnClickListener(
				new DesignClickListener(this));

		findViewById(R.id.layout_collection).setOnClickListener(
				new CollectClickListener(this));

		findViewById(R.id.layout_aboutus).setOnClickListener(
				new AboutClickListener(this));

		findViewById(R.id.layout_addressmanagement).setOnClickListener(
				new AddressClickListener(this));

		settingsButton.setOnClickListener(new UserInfoClickListener(this));

		headLogo.setOnClickListener(new HeadLogoClickListener(this));

		// The cart count is requested only when a user was parsed from the cache.
		if (userInfo != null) {
			new CartRequester().refreshCartCount(this, userInfo.userId);
		}

		new LogisticsRequester().requestLogistics(this, null, null, 0);
	}

	/**
	 * Shows AppUtils.sessionToken as the badge text. An empty token or "0" hides the view; for
	 * example, "3" shows 3.
	 */
	public void updateCarNum() {
		if (TextUtils.isEmpty(AppUtils.sessionToken)
				|| AppUtils.sessionToken.equals("0")) {
			carNumView.setVisibility(View.GONE);
		} else {
			carNumView.setVisibility(View.VISIBLE);
			carNumView.setText(AppUtils.sessionToken);
		}
	}

	/**
	 * 开始进行裁剪 with URI
	 * 
	 * @param context
	 * @param intent
	 */
	public void startCrop(Context context, Intent intent) {
		Intent cropIntent = new Intent("com.android.camera.action.CROP");
		// Uses cropUri while it still holds the picked image. The field is replaced by the output
		// file further down, so moving that line above this one would crop the output file
		// instead.
		cropIntent.setDataAndType(cropUri, "image/*");

		cropIntent.putExtra("crop", "true");
		cropIntent.putExtra("scale", true);

		cropIntent.putExtra("scaleUpIfNeeded", true);

		// Asks for a square crop scaled to 500 by 500 pixels, written to a file as JPEG rather
		// than returned in the result intent.
		cropIntent.putExtra("aspectX", 1);
		cropIntent.putExtra("aspectY", 1);
		cropIntent.putExtra("outputX", 500);
		cropIntent.putExtra("outputY", 500);

		cropIntent.putExtra("outputFormat",
				Bitmap.CompressFormat.JPEG.toString());
		cropIntent.putExtra("noFaceDetection", true);

		// The crop result is written to head_crop.jpg in the app's external cache dir; request 2
		// reads it back through this same field.
		cropUri = Uri.fromFile(new File(context.getExternalCacheDir(), "head_crop.jpg"));
		cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
		cropIntent.putExtra("return-data", false);

		((Activity) context).startActivityForResult(cropIntent, 2);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request 0 refreshes the nickname and introduction; Description is the key that
		// UserInfoIntoEditIntroActivity returns.
		if (requestCode == 0 && resultCode == RESULT_OK) {
			nicknameView.setText(data.getStringExtra(""));
			introductionView.setText(data.getStringExtra("Description"));
		}

		// 如果是相册选取
		if (requestCode == 1 && resultCode == RESULT_OK) {
			cropUri = data.getData();

			startCrop(UserLoginInfoActivity.this, data);
		}

		// 如果进行了裁剪，则把返回的数据进行转换上传
		if (requestCode == 2 && resultCode == RESULT_OK) {
			try {
				// decodeStream returns null for unreadable data. The view is still set in that
				// case, but the upload below is skipped when the bitmap is null or no user is
				// loaded.
				Bitmap bitmap = BitmapFactory
						.decodeStream(getContentResolver().openInputStream(
								cropUri));
				headLogo.setImageBitmap(bitmap);

				if (userInfo != null && bitmap != null) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
					// Base64.DEFAULT breaks the output into lines; the whole image, at JPEG
					// quality 100, is sent as one string.
					String imageBase64 = new String(Base64.encode(
							baos.toByteArray(), Base64.DEFAULT));

					new HeadImageUploader().uploadHeadImage(UserLoginInfoActivity.this,
							userInfo.userId, imageBase64);
				}
			} catch (FileNotFoundException e) {
				// A missing crop file is only logged; nothing is shown or uploaded.
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.userlogininfo);
		AppUtils.loginActivity = this;
		cacheInfo = new FileCache().readCacheFile(this,
				getString(R.string.CACHE_LOGININFO));

		// An empty cache leaves userInfo null, and initViews then skips the profile fields and the
		// cart request.
		if (TextUtils.isEmpty(cacheInfo)) {
		} else {
			userInfo = new UserInfoParser().parseUserInfo(cacheInfo);
		}

		prefs = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		email = prefs.getString("USEREMAIL", "");
		password = prefs.getString("PASSWORD", "");

		StyleLoader.loadGoodsList(getCacheDir() + ""
				+ getString(R.string.CACHE_GOODS), this, false);

		initViews();

		if (new AppUtils().isNetworkAvailable(this) && !TextUtils.isEmpty(password)) {
			// A PASSWORD equal to AppUtils.oauthLoginTag marks a third-party login, so the OAuth
			// values saved in preferences are sent instead of the email and password.
			if (password.equals(AppUtils.oauthLoginTag)) {
				String openId = prefs.getString("OAURHOPENID", "");
				String userIconUri = prefs.getString("OAURHONICKNAME", "");
				String userNickName = prefs.getString("", "");

				new OAuthLoginRequester().oauthLoginAsync(this, openId,
						userIconUri, userNickName, handler);
			} else {
				new LoginRequester().requestLoginAsync(this, email, password,
						handler);
			}
		}
	}
}

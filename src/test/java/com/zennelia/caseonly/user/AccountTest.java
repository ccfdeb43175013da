/*
 * Drives the account screens under Robolectric: the me tab inside the main tabs, login,
 * registration, password recovery, avatar pick and crop, profile edits, feedback, help, about and
 * logout. Tests make accounts with the base class's newUser and logIn, click views, and build each
 * next activity by hand from the intent that its predecessor's shadow recorded, handing results
 * back with receiveResult. The userInfo preferences, a cached login file and the static AppUtils
 * ids are shared by all screens, so they are reset before every test, which keeps a saved login
 * from one test from signing in the next. Server replies are awaited, while local form checks are
 * asserted at once because their toasts appear during the click.
 */
package com.zennelia.caseonly.user;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dradera.zhenggesha.R;
import com.zennelia.ShopTestBase;
import com.zennelia.caseonly.diy.CaseonlyMain;
import com.zennelia.caseonly.store.StoreCarInfoActivity;
import com.zennelia.caseonly.store.StoreDesignActivity;
import com.zennelia.caseonly.store.StoreListUserCollectActivity;
import com.zennelia.util.AppUtils;
import com.zennelia.widget.LoginEditText;
import com.zennelia.widget.LoginInfoLin;
import com.zennelia.widget.Topbar;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The account: me tab, log in, register, find password, avatar, profile, feedback, help, about, log out. */
public class AccountTest extends ShopTestBase {

	@Before
	public void clean() {
		Context c = RuntimeEnvironment.getApplication();
		// commit() writes synchronously, so the next activity built reads empty preferences.
		c.getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit().clear().commit();
		// Deletes the cached login reply, whose file name comes from a string resource, so no
		// earlier account can be shown.
		new File(c.getCacheDir() + "/" + c.getString(R.string.CACHE_LOGININFO)).delete();
		AppUtils.userId = "";
		AppUtils.sessionToken = "";
	}

	// ---------------------------------------------------------------- helpers

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * A LoginEditText wraps an inner EditText, and the screens read their input from that inner
	 * field.
	 */
	private static void type(Activity a, int id, String text) {
		((LoginEditText) a.findViewById(id)).editText.setText(text);
	}

	private static void edit(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/**
	 * Only the latest toast can be read, so each check must read it before the next click shows
	 * another.
	 */
	private static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * On the register, introduction and feedback screens, the topbar's right view is the submit
	 * button.
	 */
	private static View topbarRight(Activity a) {
		return ((Topbar) a.findViewById(R.id.top_bar)).getRightView();
	}

	private static View topbarLeft(Activity a) {
		return ((Topbar) a.findViewById(R.id.top_bar)).getLeftView();
	}

	/** A new account, logged in through the login screen; returns its mail. */
	private static String loggedIn(String nick) throws Exception {
		String mail = newMail("acct");
		newUser(mail, nick);
		// Logging in also leaves the account in the preferences and the cache, where later screens
		// find it.
		logIn(mail, PWD);
		return mail;
	}

	/** The main tabs with tab C chosen: the me tab, built from the intent CaseonlyMain gives its third tab. */
	private static UserLoginInfoActivity meTab() {
		CaseonlyMain main = Robolectric.buildActivity(CaseonlyMain.class).setup().get();
		main.killOnFinish = false;
		idle();
		// rb02 picks tab index 2; the assertion checks that switch before the me screen is built
		// separately from a plain intent.
		main.findViewById(R.id.rb02).performClick();
		idle();
		assertEquals(2, main.getTabHost().getCurrentTab());
		return Robolectric.buildActivity(UserLoginInfoActivity.class,
				new Intent(main.getApplicationContext(), UserLoginInfoActivity.class)).setup().get();
	}

	private static Intent nextStarted(Activity a) {
		Intent[] next = new Intent[1];
		// Waits because some screens start the next activity only after a server reply.
		await(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
		return next[0];
	}

	private static <T extends Activity> T open(Class<T> cls, Intent intent) {
		// Checking the target class first makes a wrong navigation fail with both class names
		// instead of a later cast or lookup error.
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** Opens the settings screen from the me tab of a logged-in user. */
	private static UserInfoActivity settings(UserLoginInfoActivity me) {
		me.findViewById(R.id.usersettoinfo).performClick();
		return open(UserInfoActivity.class, nextStarted(me));
	}

	/** The profile screen, opened from the settings of the me tab. */
	private static UserInfoIntoActivity profile() {
		UserInfoActivity set = settings(meTab());
		set.findViewById(R.id.set_user).performClick();
		// Settings starts the profile screen within the click, so no wait is needed here.
		return open(UserInfoIntoActivity.class, shadowOf(set).getNextStartedActivity());
	}

	// ---------------------------------------------------------------- tests

	@Test
	public void meTabShowsTheAccountAfterASilentReLoginAndTheCartBadge() throws Exception {
		String mail = newMail("acct");
		String id = newUser(mail, "Kiki");
		// Quantities 2 and 1 on two cart lines; the badge is later expected to read 3, the total
		// quantity rather than the number of lines.
		post("/Cart/Add", "userid=" + id + "&SkuId=1011&num=2&worksId=5001");
		post("/Cart/Add", "userid=" + id + "&SkuId=1012&num=1&worksId=5002");
		logIn(mail, PWD);
		// changed on the server after the login reply was cached: only the re-login can show it
		post("/User/ChangeNickname", "userid=" + id + "&nickname=Kiki2&description=hello");

		UserLoginInfoActivity me = meTab();
		// The changed nickname and description only show if the me tab logs in again instead of
		// showing the cached login reply.
		await(() -> "Kiki2".equals(text(me, R.id.user_nick_name)));
		assertEquals("hello", text(me, R.id.user_introduction_name));
		await(() -> me.findViewById(R.id.usercar_num).getVisibility() == View.VISIBLE);
		assertEquals("3", text(me, R.id.usercar_num));
		// The silent re-login also restores the static user id.
		assertEquals(id, AppUtils.userId);
	}

	@Test
	public void meTabLinksOpenCartWorksAndCollections() throws Exception {
		loggedIn("Lulu");
		UserLoginInfoActivity me = meTab();

		me.findViewById(R.id.usercar_click).performClick();
		Intent cart = nextStarted(me);
		assertEquals(StoreCarInfoActivity.class.getName(), cart.getComponent().getClassName());
		// The cart is opened with its list already attached as an extra.
		assertNotNull(cart.getSerializableExtra("CarListInfos"));
		me.findViewById(R.id.layout_design).performClick();
		assertEquals(StoreDesignActivity.class.getName(), nextStarted(me).getComponent().getClassName());
		me.findViewById(R.id.layout_collection).performClick();
		assertEquals(StoreListUserCollectActivity.class.getName(), nextStarted(me).getComponent().getClassName());
	}

	@Test
	public void logInWithEmailAfterOneRefusal() {
		UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class,
				new Intent().putExtra("QUIT", -1)).setup().get();
		type(login, R.id.user_emailedit, "lina@shop.test");
		type(login, R.id.user_pwdedit, "wrong12");
		login.findViewById(R.id.user_login).performClick();
		// A wrong password gets the server's refusal as a toast and the login screen stays open.
		await(() -> "密码错误".equals(toast()));
		assertFalse(login.isFinishing());

		type(login, R.id.user_pwdedit, "lina123");
		login.findViewById(R.id.user_login).performClick();
		await(login::isFinishing);
		Intent next = shadowOf(login).getNextStartedActivity();
		assertEquals(CaseonlyMain.class.getName(), next.getComponent().getClassName());
		// Id "1" belongs to an account that already exists on the server for this address.
		assertEquals("1", AppUtils.userId);
		// The password is saved in the preferences, and the saved-login test below depends on
		// that.
		assertEquals("lina123", login.getSharedPreferences("userInfo", 0).getString("PASSWORD", ""));
	}

	@Test
	public void aSavedLoginGoesStraightBackToTheMainTabs() throws Exception {
		loggedIn("Mimi");
		UserLoginActivity again = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
		// With a saved login, the screen finishes during setup and forwards to the main tabs.
		assertTrue(again.isFinishing());
		assertEquals(CaseonlyMain.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void loginFormIsCheckedInOrderBeforeAnythingIsSent() {
		UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
		View button = login.findViewById(R.id.user_login);
		button.performClick();
		// Checks run in this order: empty email, a bad address without a dotted domain, empty
		// password, then length, where 5 and 13 characters are both refused and 7 is accepted in
		// other tests.
		assertEquals(login.getString(R.string.emailempty), toast());
		type(login, R.id.user_emailedit, "lina@shop");
		button.performClick();
		assertEquals(login.getString(R.string.emailerror), toast());
		type(login, R.id.user_emailedit, "lina@shop.test");
		button.performClick();
		assertEquals(login.getString(R.string.pwdempty), toast());
		type(login, R.id.user_pwdedit, "lina1");
		button.performClick();
		assertEquals(login.getString(R.string.pwdllength), toast());
		type(login, R.id.user_pwdedit, "lina123456789");
		button.performClick();
		assertEquals(login.getString(R.string.pwdllength), toast());
		// No dialog was shown at any point, so none of the invalid forms started a request.
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void outsideSignInIsRefusedAndTheScreenStaysUsable() {
		UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
		for (int id : new int[] { R.id.otherlogin_weixin, R.id.otherlogin_qq, R.id.otherlogin_weibo }) {
			login.findViewById(id).performClick();
			idle();
			// Each outside sign-in button may show a dialog, and it is closed by the time the
			// looper is idle.
			assertFalse(ShadowDialog.getLatestDialog().isShowing());
		}
		assertFalse(login.isFinishing());
		assertNull(shadowOf(login).getNextStartedActivity());
		// The form still runs its own checks after the refusals.
		login.findViewById(R.id.user_login).performClick();
		assertEquals(login.getString(R.string.emailempty), toast());
	}

	@Test
	public void registerANewUserWhoThenLogsIn() {
		UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
		login.findViewById(R.id.user_register).performClick();
		UserRegisteredActivity reg = open(UserRegisteredActivity.class, shadowOf(login).getNextStartedActivity());
		String mail = newMail("acct");
		type(reg, R.id.register_emailedit, mail);
		type(reg, R.id.register_pwdedit, PWD);
		topbarRight(reg).performClick();
		// Email and password alone are refused; a nickname is also required.
		assertEquals(reg.getString(R.string.nikiempty), toast());
		type(reg, R.id.register_nikiedit, "Nana");
		topbarRight(reg).performClick();
		// Success finishes the register screen, and the new account can then log in.
		await(reg::isFinishing);

		assertFalse(logIn(mail, PWD).isEmpty());
	}

	@Test
	public void registeringATakenEmailShowsTheServersRefusal() {
		UserRegisteredActivity reg = Robolectric.buildActivity(UserRegisteredActivity.class).setup().get();
		type(reg, R.id.register_emailedit, "momo@shop.test");
		type(reg, R.id.register_pwdedit, PWD);
		type(reg, R.id.register_nikiedit, "Momo");
		topbarRight(reg).performClick();
		// An address that already has an account gets the server's message, and the screen stays
		// open.
		await(() -> "该邮箱已注册".equals(toast()));
		assertFalse(reg.isFinishing());
	}

	@Test
	public void findPassword() {
		UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
		login.findViewById(R.id.user_forgetpwd).performClick();
		UserFindPWDActivity find = open(UserFindPWDActivity.class, shadowOf(login).getNextStartedActivity());
		edit(find, R.id.findpwd_edittext, "nobody@shop.test");
		find.findViewById(R.id.findpwd_submit).performClick();
		// An unknown address is refused by the server, while a known one finishes the screen with
		// the success toast.
		await(() -> "该邮箱尚未注册".equals(toast()));
		assertFalse(find.isFinishing());
		edit(find, R.id.findpwd_edittext, "lina@shop.test");
		find.findViewById(R.id.findpwd_submit).performClick();
		await(find::isFinishing);
		assertEquals(find.getString(R.string.findpwdsuccess), toast());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void changeTheAvatar() throws Exception {
		String mail = newMail("acct");
		String id = newUser(mail, "Pipi");
		logIn(mail, PWD);
		UserLoginInfoActivity me = meTab();

		me.findViewById(R.id.user_headlogo).performClick();
		Intent pick = nextStarted(me);
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		File photo = new File(me.getCacheDir(), "picked.jpg");
		// A real 40 by 40 JPEG is written as the picked photo.
		Bitmap bmp = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		bmp.eraseColor(Color.RED);
		try (FileOutputStream out = new FileOutputStream(photo)) {
			bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		shadowOf(me).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		Intent crop = nextStarted(me);
		// The crop request asks for an output width of 500 and names its output file through
		// EXTRA_OUTPUT.
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		assertEquals(500, crop.getIntExtra("outputX", 0));
		File out = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		try (FileOutputStream o = new FileOutputStream(out)) {
			// The first crop result is not an image, and the picked photo still decodes at 40
			// pixels wide afterwards.
			o.write("no picture".getBytes());
		}
		shadowOf(me).receiveResult(crop, Activity.RESULT_OK, new Intent());
		assertEquals(40, BitmapFactory.decodeFile(photo.getPath()).getWidth());
		try (FileOutputStream o = new FileOutputStream(out)) {
			// A valid 500 by 500 JPEG written to the crop output is then uploaded.
			Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, o);
		}
		shadowOf(me).receiveResult(crop, Activity.RESULT_OK, new Intent());
		// The avatar request is polled until the server returns the user's head image as JPEG, and
		// any connection error counts as not yet.
		await(() -> {
			try {
				HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl + "/img/head" + id + ".png").openConnection();
				return "image/jpeg".equals(c.getContentType());
			} catch (Exception e) {
				return false;
			}
		});
	}

	@Test
	public void editNicknameFromTheSettings() throws Exception {
		String mail = loggedIn("Coco");
		UserInfoIntoActivity prof = profile();
		LoginInfoLin nick = (LoginInfoLin) prof.findViewById(R.id.userinfointo_niki);
		assertEquals("Coco", nick.subtitleText.getText().toString());

		nick.performClick();
		// Clicking the nickname row opens a dialog with its own field and confirm button.
		Dialog pop = ShadowDialog.getLatestDialog();
		((EditText) pop.findViewById(R.id.pop_nick_edittext)).setText("Coco Chan");
		pop.findViewById(R.id.pop_nick_sure).performClick();
		await(() -> "Coco Chan".equals(nick.subtitleText.getText().toString()));
		// A fresh login shows that the new nickname was stored on the server.
		assertEquals("Coco Chan", new JSONObject(post("/User/Login", "LoginName=" + mail + "&Pwd=" + PWD))
				.getJSONObject("Value").getString("Nickname"));
	}

	@Test
	public void editIntroductionWithItsCounter() throws Exception {
		String mail = loggedIn("Dodo");
		UserInfoIntoActivity prof = profile();
		prof.findViewById(R.id.userinfointo_introduction).performClick();
		Intent req = shadowOf(prof).getNextStartedActivity();
		UserInfoIntoEditIntroActivity intro = open(UserInfoIntoEditIntroActivity.class, req);
		assertEquals(String.format(intro.getString(R.string.introcount), 0), text(intro, R.id.usereditintroduction_editcount));
		edit(intro, R.id.usereditintroduction_edit, "I draw cats");
		assertEquals(String.format(intro.getString(R.string.introcount), 11), text(intro, R.id.usereditintroduction_editcount));

		topbarRight(intro).performClick();
		await(intro::isFinishing);
		// The intro screen's result carries the new text back to the profile row.
		shadowOf(prof).receiveResult(req, Activity.RESULT_OK, shadowOf(intro).getResultIntent());
		assertEquals("I draw cats", ((LoginInfoLin) prof.findViewById(R.id.userinfointo_introduction)).subtitleText.getText().toString());
		assertEquals("I draw cats", new JSONObject(post("/User/Login", "LoginName=" + mail + "&Pwd=" + PWD))
				.getJSONObject("Value").getString("Description"));
	}

	@Test
	public void changePasswordWithItsChecksAndTheEye() throws Exception {
		String mail = loggedIn("Fifi");
		UserInfoIntoActivity prof = profile();
		prof.findViewById(R.id.userinfointo_modifypwd).performClick();
		UserInfoIntoModifyPwdActivity pwd = open(UserInfoIntoModifyPwdActivity.class, shadowOf(prof).getNextStartedActivity());

		View submit = pwd.findViewById(R.id.pwdmodify_submit);
		submit.performClick();
		// Checks run in order: empty old password, empty new password, new equal to old, then
		// length, where "new1" (4 characters) is too short.
		assertEquals(pwd.getString(R.string.please) + pwd.getString(R.string.inputoldpwd), toast());
		edit(pwd, R.id.pwdmodify_input_oldpwd, PWD);
		submit.performClick();
		assertEquals(pwd.getString(R.string.please) + pwd.getString(R.string.inputnewpwd), toast());
		edit(pwd, R.id.pwdmodify_input_newpwd, PWD);
		submit.performClick();
		assertEquals(pwd.getString(R.string.oldnewpwdunequal), toast());
		edit(pwd, R.id.pwdmodify_input_newpwd, "new1");
		submit.performClick();
		assertEquals(pwd.getString(R.string.pwdllength), toast());

		// The eye button switches to the selected drawable.
		pwd.findViewById(R.id.pwdmodify_checkbutton).performClick();
		assertEquals(R.drawable.checkbutton_sel, shadowOf(pwd.findViewById(R.id.pwdmodify_checkbutton).getBackground()).getCreatedFromResId());

		edit(pwd, R.id.pwdmodify_input_newpwd, "newer12");
		submit.performClick();
		await(pwd::isFinishing);
		// A successful change also updates the saved password.
		assertEquals("newer12", pwd.getSharedPreferences("userInfo", 0).getString("PASSWORD", ""));
		// Resets the preferences, the cache and the ids, so the login below starts from scratch
		// with only the new password.
		clean();
		assertFalse(logIn(mail, "newer12").isEmpty());
	}

	@Test
	public void wrongOldPasswordIsRefusedByTheServer() throws Exception {
		String mail = newMail("acct");
		String id = newUser(mail, "Gigi");
		// Opened straight from an intent carrying UserId, without logging in, so only the server
		// can refuse the old password.
		UserInfoIntoModifyPwdActivity pwd = Robolectric.buildActivity(UserInfoIntoModifyPwdActivity.class,
				new Intent().putExtra("UserId", id)).setup().get();
		edit(pwd, R.id.pwdmodify_input_oldpwd, "notmine");
		edit(pwd, R.id.pwdmodify_input_newpwd, "newer12");
		pwd.findViewById(R.id.pwdmodify_submit).performClick();
		await(() -> "原密码错误".equals(toast()));
		assertFalse(pwd.isFinishing());
	}

	@Test
	public void sendFeedbackWithItsChecks() throws Exception {
		loggedIn("Hoho");
		UserInfoActivity set = settings(meTab());
		set.findViewById(R.id.set_user_back).performClick();
		UserInfoBackActivity back = open(UserInfoBackActivity.class, shadowOf(set).getNextStartedActivity());
		topbarRight(back).performClick();
		// The two feedback fields are checked in order, the text first and then the contact
		// address.
		assertEquals(back.getString(R.string.userbackeditplease1), toast());
		edit(back, R.id.userbackinfo_edit1, "The case colours are great");
		topbarRight(back).performClick();
		assertEquals(back.getString(R.string.userbackeditplease2), toast());
		edit(back, R.id.userbackinfo_edit2, "hoho@shop.test");
		topbarRight(back).performClick();
		await(back::isFinishing);
	}

	@Test
	public void helpPageFromTheSettings() throws Exception {
		loggedIn("Ivi");
		UserInfoActivity set = settings(meTab());
		set.findViewById(R.id.set_user_answer).performClick();
		UserCouponsHowActivity help = open(UserCouponsHowActivity.class, shadowOf(set).getNextStartedActivity());
		assertEquals(help.getString(R.string.useranswer), text(help, R.id.topbar_title));
		// The help screen reuses the coupons page with its own title and loads a URL ending in
		// FAQ.png.
		assertTrue(shadowOf((android.webkit.WebView) help.findViewById(R.id.coupons_how_webview)).getLastLoadedUrl().endsWith("FAQ.png"));
		topbarLeft(help).performClick();
		assertTrue(help.isFinishing());
	}

	@Test
	public void aboutFromTheMeTab() throws Exception {
		loggedIn("Jojo");
		UserLoginInfoActivity me = meTab();
		me.findViewById(R.id.layout_aboutus).performClick();
		AboutActivity about = open(AboutActivity.class, nextStarted(me));
		// The about text begins with the app's name.
		assertTrue(text(about, R.id.about_text).startsWith(about.getString(R.string.app_name)));
		topbarLeft(about).performClick();
		assertTrue(about.isFinishing());
	}

	@Test
	public void logOutAndInAgain() throws Exception {
		String mail = loggedIn("Kaka");
		UserInfoActivity set = settings(meTab());
		// The running main instance is kept so that its finish can be checked after quitting.
		CaseonlyMain old = CaseonlyMain.instance;
		set.findViewById(R.id.set_user_quit).performClick();
		// Quitting finishes the old tabs and clears both the user id and the saved password.
		assertTrue(old.isFinishing());
		assertEquals("", AppUtils.userId);
		assertEquals("", set.getSharedPreferences("userInfo", 0).getString("PASSWORD", "x"));
		CaseonlyMain main = open(CaseonlyMain.class, shadowOf(set).getNextStartedActivity());
		main.killOnFinish = false;
		main.findViewById(R.id.rb02).performClick();
		idle();
		// With nobody signed in, tab C opens the login screen, where the last email is still
		// filled in.
		UserLoginActivity login = open(UserLoginActivity.class, shadowOf(main).getNextStartedActivity());
		assertEquals(mail, ((LoginEditText) login.findViewById(R.id.user_emailedit)).editText.getText().toString());
		type(login, R.id.user_pwdedit, PWD);
		login.findViewById(R.id.user_login).performClick();
		await(login::isFinishing);
		// Logging in again restores a user id.
		assertFalse(AppUtils.userId.isEmpty());
	}
}

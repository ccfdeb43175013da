/*
 * Drives the coupon screens under Robolectric against the test server: the list opened from the me
 * tab, the redeem screen, the help page, and the me tab with no usable user. The @Before method
 * clears stored user data and the login cache, then registers and logs in a new account, so each
 * test starts with no coupons. Every screen is built from the intent the previous screen started,
 * via nextScreen, so the extras passed between screens are checked too.
 */
package com.zennelia.caseonly.user;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dradera.zhenggesha.R;
import com.zennelia.ShopTestBase;
import com.zennelia.widget.Topbar;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Coupons: my coupons, redeem a code, coupon help. */
public class CouponsTest extends ShopTestBase {
	/**
	 * Id of the account logIn created; the redeem screen must receive it as USERID.
	 */
	private String userId;

	/** A new account, logged in through the login screen. */
	@Before
	public void logIn() throws Exception {
		Context c = RuntimeEnvironment.getApplication();
		// Clearing the preferences and the login cache keeps one test's login from reaching the
		// next.
		c.getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit().clear().commit();
		new File(c.getCacheDir() + c.getString(R.string.CACHE_LOGININFO)).delete();
		String mail = newMail("coupon");
		newUser(mail, "Coupon");
		userId = logIn(mail, PWD);
	}

	// ---------------------------------------------------------------- helpers

	/** My coupons as the me tab opens them. */
	private static UserCouponsActivity openCoupons() {
		// No user is passed in: the me tab finds the account logIn left behind.
		UserLoginInfoActivity me = Robolectric.buildActivity(UserLoginInfoActivity.class).setup().get();
		me.findViewById(R.id.usercoupons_click).performClick();
		return Robolectric.buildActivity(UserCouponsActivity.class, nextScreen(me, UserCouponsActivity.class)).setup().get();
	}

	private static View row(Activity coupons, int i) {
		// The looper runs 100 ms so the fetched rows are laid out before getChildAt.
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		return ((ListView) coupons.findViewById(R.id.coupons_listview)).getChildAt(i);
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** Types a code on the redeem screen and sends it. */
	private static void redeem(UserCouponsInfoActivity info, String code) {
		((EditText) info.findViewById(R.id.coupons_send_edit)).setText(code);
		// Sends the typed code; unknown codes need a server reply, while an empty code is refused
		// at once.
		info.findViewById(R.id.coupons_send_sure_click).performClick();
	}

	// ---------------------------------------------------------------- tests

	@Test
	public void myCouponsShowTheListOrTheEmptyState() throws Exception {
		UserCouponsActivity coupons = openCoupons();
		assertEquals(View.VISIBLE, coupons.findViewById(R.id.coupons_empty_lin).getVisibility());
		assertEquals(View.GONE, coupons.findViewById(R.id.coupons_unempty_lin).getVisibility());

		// The coupon is granted directly on the server. Reopening forces a fresh fetch, whose row
		// shows 满100减20 and RMB20.00.
		post("/Order/DoCoupon", "userid=" + userId + "&coupon=SAVE20");
		coupons = openCoupons();
		assertEquals(View.VISIBLE, coupons.findViewById(R.id.coupons_unempty_lin).getVisibility());
		View row = row(coupons, 0);
		assertEquals("满100减20", text(row, R.id.coupons_item_title));
		assertEquals("RMB20.00", text(row, R.id.coupons_item_reduction));
		assertEquals("Orders over RMB 100.00, valid until 2099-12-31 23:59:59", text(row, R.id.coupons_item_info));
	}

	@Test
	public void redeemACodeAfterAnEmptyAndAWrongOne() {
		UserCouponsActivity coupons = openCoupons();
		coupons.findViewById(R.id.coupons_empty_get_click).performClick();
		Intent open = nextScreen(coupons, UserCouponsInfoActivity.class);
		assertEquals(userId, open.getStringExtra("USERID"));
		UserCouponsInfoActivity info = Robolectric.buildActivity(UserCouponsInfoActivity.class, open).setup().get();

		redeem(info, "");
		// An empty code is refused locally with the couponsempty toast; the wrong code needs the
		// server's reply, hence the await.
		assertEquals(info.getString(R.string.couponsempty), ShadowToast.getTextOfLatestToast());
		redeem(info, "NOSUCHCODE");
		await(() -> info.getString(R.string.couponscantdo).equals(ShadowToast.getTextOfLatestToast()));

		redeem(info, "new10");
		// A valid code returns to the coupon list with CLEAR_TOP set, so the existing list is
		// reused rather than stacked.
		Intent back = nextScreen(info, UserCouponsActivity.class);
		assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		coupons = Robolectric.buildActivity(UserCouponsActivity.class, back).setup().get();
		assertEquals("新人券", text(row(coupons, 0), R.id.coupons_item_title));
	}

	@Test
	public void couponHelpPage() {
		UserCouponsActivity coupons = openCoupons();
		coupons.findViewById(R.id.coupons_empty_get_click).performClick();
		UserCouponsInfoActivity info = Robolectric.buildActivity(UserCouponsInfoActivity.class,
				nextScreen(coupons, UserCouponsInfoActivity.class)).setup().get();
		info.findViewById(R.id.coupons_send_how).performClick();
		Intent open = nextScreen(info, UserCouponsHowActivity.class);
		// The help screen is opened with TAG 1. It loads couponsthat.png from the server base URL,
		// and its left top-bar view closes it.
		assertEquals(1, open.getIntExtra("TAG", 0));
		UserCouponsHowActivity help = Robolectric.buildActivity(UserCouponsHowActivity.class, open).setup().get();

		Topbar top = help.findViewById(R.id.top_bar);
		assertEquals(help.getString(R.string.howcoupons), text(top, R.id.topbar_title));
		assertEquals(server.baseUrl + "/page/couponsthat.png",
				shadowOf((WebView) help.findViewById(R.id.coupons_how_webview)).getLastLoadedUrl());
		top.getLeftView().performClick();
		assertTrue(help.isFinishing());
	}

	// ---------------------------------------------------------------- rules and error paths

	@Test
	public void withoutAUserTheMeTabOpensNoCoupons() {
		Context c = RuntimeEnvironment.getApplication();
		// With the login cache deleted and no network, tapping coupons only shows the POSTFAIL
		// toast.
		new File(c.getCacheDir() + c.getString(R.string.CACHE_LOGININFO)).delete();
		// offline: the me tab does not log in again
		shadowOf((ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		UserLoginInfoActivity me = Robolectric.buildActivity(UserLoginInfoActivity.class).setup().get();
		me.findViewById(R.id.usercoupons_click).performClick();
		assertEquals(me.getString(R.string.POSTFAIL), ShadowToast.getTextOfLatestToast());
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		// Even after 500 ms of looper time no screen has been started.
		assertNull(shadowOf(me).getNextStartedActivity());
	}
}

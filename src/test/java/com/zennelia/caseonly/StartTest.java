/*
 * Checks the app's start path: the splash's choice between the intro and the main tabs, the
 * intro's pages, the third tab's login gate, the three ways a saved login is restored, and the
 * catalogue prefetch into cache files. Every test starts logged out. The login and catalogue
 * checks read the app's file cache through FileCache, keyed by string resources.
 */
package com.zennelia.caseonly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import com.dradera.zhenggesha.R;
import com.zennelia.ShopTestBase;
import com.zennelia.caseonly.diy.CaseonlyFirstFigureActivity;
import com.zennelia.caseonly.diy.CaseonlyMain;
import com.zennelia.caseonly.user.UserLoginActivity;
import com.zennelia.parser.TabsParser;
import com.zennelia.util.AppUtils;
import com.zennelia.util.FileCache;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

public class StartTest extends ShopTestBase {
	/**
	 * The Robolectric application; the first test checks that the app's own instance is this same
	 * object.
	 */
	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void loggedOut() {
		// Cleared before each test, so no id or saved credentials reach it from another test
		// through the static field or the userInfo preferences.
		AppUtils.userId = "";
		app.getSharedPreferences("userInfo", 0).edit().clear().commit();
	}

	@Test
	public void launchShowsTheIntroOnceThenTheMainTabs() {
		assertSame(app, CaseOnlyApplication.getInstance());
		// The splash waits 500 ms of simulated time, then starts the next screen and finishes
		// itself.
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(CaseonlyFirstFigureActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		// The intro is created between the two launches; the second launch is expected to skip it.
		Robolectric.buildActivity(CaseonlyFirstFigureActivity.class, next).setup();

		splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		assertEquals(CaseonlyMain.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void introSwipesToItsLastPageWhereEnterOpensTheMainTabs() {
		CaseonlyFirstFigureActivity intro = Robolectric.buildActivity(CaseonlyFirstFigureActivity.class).setup().get();
		View gallery = intro.findViewById(R.id.base_roll_gallery);
		View enter = intro.findViewById(R.id.gallery_text_into);
		// Four children in base_roll_lin, one per intro page; the enter button stays hidden until
		// the third swipe reaches the fourth page.
		assertEquals(4, ((android.view.ViewGroup) intro.findViewById(R.id.base_roll_lin)).getChildCount());
		swipe(gallery);
		swipe(gallery);
		assertEquals(View.GONE, enter.getVisibility());
		swipe(gallery);
		assertEquals(View.VISIBLE, enter.getVisibility());
		enter.performClick();
		assertEquals(CaseonlyMain.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
		assertTrue(intro.isFinishing());
	}

	@Test
	public void meTabWithoutLoginOpensTheLoginScreenAndKeepsTheOldTab() {
		CaseonlyMain main = Robolectric.buildActivity(CaseonlyMain.class).setup().get();
		RadioButton design = main.findViewById(R.id.rb01);
		RadioButton me = main.findViewById(R.id.rb02);
		design.performClick();
		// rb01 selects tab index 1.
		assertEquals(1, main.getTabHost().getCurrentTab());

		me.performClick();
		Intent login = shadowOf(main).getNextStartedActivity();
		assertEquals(UserLoginActivity.class.getName(), login.getComponent().getClassName());
		// The check passes 0 as the default, so a missing QUIT extra fails it.
		assertEquals(-1, login.getIntExtra("QUIT", 0));
		// The refused switch leaves the previous radio button checked and the tab host on tab 1.
		assertTrue(design.isChecked());
		assertFalse(me.isChecked());
		assertEquals(1, main.getTabHost().getCurrentTab());

		// With an email and password saved, the same rb02 click switches to tab 2 and starts
		// nothing; rb00 is clicked first so that rb02 is clicked from another tab.
		app.getSharedPreferences("userInfo", 0).edit().putString("USEREMAIL", "a@shop.test").putString("PASSWORD", "x").commit();
		main.findViewById(R.id.rb00).performClick();
		me.performClick();
		assertEquals(2, main.getTabHost().getCurrentTab());
		assertEquals(null, shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void savedEmailAndPasswordLogInAtStart() throws Exception {
		String mail = newMail("start");
		// A real account on the server, so the saved credentials can log in.
		String userId = newUser(mail, "Start");
		app.getSharedPreferences("userInfo", 0).edit().putString("USEREMAIL", mail).putString("PASSWORD", PWD).commit();
		Robolectric.buildActivity(CaseonlyMain.class).setup();
		// Login is asynchronous; await idles until the app's id matches the registered one.
		await(() -> userId.equals(AppUtils.userId));
		assertTrue(cached(R.string.CACHE_LOGININFO).contains(mail));
	}

	@Test
	public void savedOAuthLoginLogsInThroughTheOAuthPath() {
		// PASSWORD holding oauthLoginTag takes the OAuth path; nanoTime gives each run a new open
		// id.
		app.getSharedPreferences("userInfo", 0).edit().putString("USEREMAIL", "qq@shop.test").putString("PASSWORD", AppUtils.oauthLoginTag)
				.putString("OAURHOPENID", "qq-" + System.nanoTime()).putString("OAURHONICKNAME", "Qiu").commit();
		Robolectric.buildActivity(CaseonlyMain.class).setup();
		await(() -> !AppUtils.userId.isEmpty());
		// The nickname appearing in the cached login info shows the server's reply was stored.
		assertTrue(cached(R.string.CACHE_LOGININFO).contains("Qiu"));
	}

	@Test
	public void aCachedLoginIsReusedWithoutAskingTheServer() {
		// No account has this address and the password is wrong, so only the cache file can supply
		// an id.
		app.getSharedPreferences("userInfo", 0).edit().putString("USEREMAIL", "x@shop.test").putString("PASSWORD", "wrong").commit();
		new FileCache().writeCacheFile(app, app.getString(R.string.CACHE_LOGININFO),
				"{\"Status\":\"1\",\"ErrorSimple\":\"\",\"ErrorDetailed\":\"\",\"Value\":{\"IsOAuth\":\"0\",\"UserId\":\"77\"}}");
		Robolectric.buildActivity(CaseonlyMain.class).setup();
		// Checked without waiting: the id must be set during setup from the cache file, not from a
		// server reply.
		assertEquals("77", AppUtils.userId);
	}

	@Test
	public void startPrefetchesTheCatalogueIntoItsCacheFiles() {
		Robolectric.buildActivity(CaseonlyMain.class).setup();
		// Only the style list is awaited; the reads that follow rely on the other catalogue files
		// being written by then.
		await(() -> !cached(R.string.CACHE_STYLELIST).isEmpty());
		// The cached goods tabs parse into three tabs.
		assertEquals(3, new TabsParser().parseTabs(cached(R.string.CACHE_GOODTABS)).size());
		assertTrue(cached(R.string.CACHE_GOODSSEARCH).contains("GoodsId"));
		assertTrue(cached(R.string.CACHE_GOODS).contains("GoodsId"));
		assertTrue(cached(R.string.CACHE_COLOR).contains("ColorVal"));
		assertTrue(cached(R.string.CACHE_STYLELIST).contains("StyleId"));
	}

	private String cached(int key) {
		// Reads the cache file named by the string resource key.
		return new FileCache().readCacheFile(app, app.getString(key));
	}
}

/*
 * Shared base for the Robolectric tests: one local shop server per test JVM, started on a free
 * port before each class, with the app's base URL and image host properties pointed at it. Helpers
 * create accounts over plain HTTP, log in through the real login screen, and wait for asynchronous
 * replies by idling the main looper inside a real-time loop. The gesture helper moves the
 * simulated clock itself, so callers need not.
 */
package com.zennelia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dradera.zhenggesha.R;
import com.zennelia.caseonly.user.UserLoginActivity;
import com.zennelia.util.AppUtils;
import com.zennelia.widget.LoginEditText;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import shopserver.ShopServer;

/** Starts the shop server stand-in on a free loopback port and points the app at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTestBase {
	/**
	 * The password every account made by newUser gets, and the one tests pass to logIn.
	 */
	protected static final String PWD = "secret1";
	protected static ShopServer server;
	/**
	 * Counter that, together with the clock, keeps newMail's addresses apart within one run.
	 */
	private static int users = 0;

	@BeforeClass
	public static void startServer() throws Exception {
		// Static, so the server starts once and is shared by every test class in the JVM; port 0
		// lets the system choose a free port.
		if (server == null) {
			server = ShopServer.start(0);
		}
		// Both properties are set before any test of the class runs and get the same base URL.
		System.setProperty("caseonly.baseUrl", server.baseUrl);
		System.setProperty("caseonly.imageHost", server.baseUrl);
	}

	/** Idles the main looper until cond holds; replies arrive on the HTTP client's own threads. */
	protected static void await(BooleanSupplier cond) {
		// Ten seconds of real time. The looper is idled before each check so callbacks posted by
		// finished requests run first, and a condition that is already true returns after one
		// idle. Timeout and interruption both fail with AssertionError.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (cond.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Posts a form straight to the shop server stand-in (set-up and checks, not the app); the reply's body. */
	protected static String post(String path, String form) throws Exception {
		// A plain POST: setDoOutput switches the connection to sending the form as its body.
		HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl + path).openConnection();
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			out.write(form.getBytes(StandardCharsets.UTF_8));
		}
		// A status of 400 or above reads the error stream, so a refused request returns the
		// server's body instead of throwing.
		try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/** A mail address no account has yet. */
	protected static String newMail(String name) {
		return name + (++users) + "x" + System.nanoTime() % 100000 + "@shop.test";
	}

	/** A new account on the server, password PWD; returns its user id. */
	protected static String newUser(String mail, String nick) throws Exception {
		// The reply keeps the new id under Value.UserId; a reply without it makes getJSONObject or
		// getString throw.
		return new JSONObject(post("/User/Register", "Mail=" + mail + "&Pwd=" + PWD + "&NickName=" + nick))
				.getJSONObject("Value").getString("UserId");
	}

	/** Logs in through the login screen as a user would; returns the user id the app keeps. */
	protected static String logIn(String mail, String pwd) {
		// setup() brings the screen to resumed, so its views exist before the fields are filled.
		UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
		((LoginEditText) login.findViewById(R.id.user_emailedit)).editText.setText(mail);
		((LoginEditText) login.findViewById(R.id.user_pwdedit)).editText.setText(pwd);
		login.findViewById(R.id.user_login).performClick();
		// Waits for the login screen to finish after the server has answered the click.
		await(login::isFinishing);
		// Takes the intent the login screen started off the queue, so a later
		// getNextStartedActivity call does not read it.
		shadowOf(login).getNextStartedActivity();
		return AppUtils.userId;
	}

	/** The started screen's intent, after waiting for the request that opens it. */
	protected static Intent nextScreen(Activity from, Class<?> expected) {
		// A one-element array lets the lambda store what it polls; each poll takes an intent off
		// the queue, and the wait ends on the first non-null one.
		Intent[] next = new Intent[1];
		await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
		assertEquals(expected.getName(), next[0].getComponent().getClassName());
		return next[0];
	}

	/** A finger swipe from right to left; the view's own animation is then run frame by frame. */
	protected static void swipe(View v) {
		// All four events share one down time and stay on the middle row. x runs from 80% to 20%
		// of the width, so a 480-pixel view is swept from 384 to 96 in three 96-pixel steps, 10 ms
		// apart.
		long t = SystemClock.uptimeMillis();
		float y = v.getHeight() / 2f;
		int w = v.getWidth();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * 0.8f, y, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, w * 0.6f, y, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, w * 0.4f, y, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, w * 0.2f, y, 0));
		// Sixty 16 ms frames, about 960 ms of simulated time, with one main-looper task run per
		// frame so the animation advances step by step and not all at once.
		for (int i = 0; i < 60; i++) {
			ShadowSystemClock.advanceBy(Duration.ofMillis(16));
			shadowOf(Looper.getMainLooper()).runOneTask();
		}
	}

	/**
	 * Screens started through a LocalActivityManager (the main tabs, the store pages): under
	 * Robolectric the framework's launch path asks the package manager for the SDK sandbox's name,
	 * which Robolectric's ActivityThread doesn't answer: answer "" (no sandbox), as on a device.
	 */
	protected static void allowChildScreens() throws Exception {
		// The system context of Robolectric's ActivityThread gives the package manager whose mPM
		// field holds the IPackageManager object.
		Object thread = ReflectionHelpers.callStaticMethod(Class.forName("android.app.ActivityThread"), "currentActivityThread");
		PackageManager pm = ((Context) ReflectionHelpers.callInstanceMethod(thread, "getSystemContext")).getPackageManager();
		Object real = ReflectionHelpers.getField(pm, "mPM");
		Class<?> ipm = Class.forName("android.content.pm.IPackageManager");
		// The replacement proxy answers getSdkSandboxPackageName itself and forwards every other
		// call, with its arguments, to the saved real object.
		ReflectionHelpers.setField(pm, "mPM", Proxy.newProxyInstance(ipm.getClassLoader(), new Class<?>[] {ipm},
				(proxy, m, args) -> "getSdkSandboxPackageName".equals(m.getName()) ? "" : m.invoke(real, args)));
	}
}

package com.zennelia;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import shopserver.ShopServer;

/** Starts the shop server stand-in on a free loopback port and points the app at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTestBase {
	protected static ShopServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		if (server == null) {
			server = ShopServer.start(0);
		}
		System.setProperty("caseonly.baseUrl", server.baseUrl);
		System.setProperty("caseonly.imageHost", server.baseUrl);
	}

	/** Idles the main looper until cond holds; replies arrive on the HTTP client's own threads. */
	protected static void await(BooleanSupplier cond) {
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
}

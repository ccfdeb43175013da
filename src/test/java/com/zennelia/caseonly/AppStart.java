/*
 * Walks the app's launch as a user would against the local server and writes a numbered PNG of
 * each screen it reaches. launch builds the splash from a launcher intent, follow settles the
 * looper and opens whatever screen the previous one started, showTab attaches the current tab's
 * screen to the main screen by hand, and save draws the window into a file. The counter is shared
 * by both launches, so they produce one numbered sequence.
 */
package com.zennelia.caseonly;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TabHost;

import com.dradera.zhenggesha.R;
import com.zennelia.ShopTestBase;
import com.zennelia.caseonly.diy.CaseonlyMain;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start, not a test (its name keeps it out of the normal test run): with the shop server
 * stand-in running, launches SplashActivity as the launcher does, follows each screen the app
 * opens and saves a picture of each under target/screens/. First launch: splash, the intro swiped
 * to its last page, enter, the main tabs (store), tab B, tab C (the login screen); second launch:
 * splash, then the main tabs.
 * Run: mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class AppStart extends ShopTestBase {
	/**
	 * Relative to the working directory.
	 */
	private final File dir = new File("target/screens");
	/**
	 * save increments the counter before using it, so the first picture is numbered 01.
	 */
	private int shot = 0;

	@Test
	public void start() throws Exception {
		dir.mkdirs();
		// Needed before the main screen opens its tabs through its LocalActivityManager.
		allowChildScreens();
		// launch saves 01-SplashActivity; follow waits out the splash, then opens and saves the
		// intro as 02.
		Activity intro = follow(launch());
		View gallery = intro.findViewById(R.id.base_roll_gallery);
		// Three swipes take the intro to its last page, where the enter button shows.
		for (int i = 0; i < 3; i++) {
			swipe(gallery);
		}
		save(intro, "CaseonlyFirstFigureActivity-last");
		intro.findViewById(R.id.gallery_text_into).performClick();
		CaseonlyMain main = (CaseonlyMain) follow(intro);

		// rb01 switches the tab host to tab B, whose screen showTab then starts and attaches.
		main.findViewById(R.id.rb01).performClick();
		showTab(main, "CaseonlyMain-tabB");
		// Without a login, rb02 starts the login screen instead of switching tab, so follow opens
		// that screen.
		main.findViewById(R.id.rb02).performClick();
		follow(main);
		// finish() on the main screen would end the process.
		main.killOnFinish = false;

		// The second launch skips the intro and reaches the main tabs.
		follow(launch());
	}

	private Activity launch() throws Exception {
		// Same action, category and component the launcher would use.
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName("com.dradera.zhenggesha", SplashActivity.class.getName());
		Activity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
		save(splash, null);
		return splash;
	}

	/** Opens the screen the given one started, as the system would, and saves it. */
	private Activity follow(Activity from) throws Exception {
		settle();
		// Precondition: from has started a screen by the end of settle.
		Intent next = shadowOf(from).getNextStartedActivity();
		@SuppressWarnings("unchecked")
		Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
		Activity a = Robolectric.buildActivity(c, next).setup().get();
		// The main screen is saved by showTab once its tab is attached; any other screen settles
		// again, for its own requests, before it is saved.
		if (a instanceof CaseonlyMain) {
			showTab((CaseonlyMain) a, null);
		} else {
			settle();
			save(a, null);
		}
		return a;
	}

	/**
	 * Robolectric's TabHost keeps the tabs without starting them: start the current tab's screen
	 * through the main screen's LocalActivityManager and put its window into the tab content, as
	 * the framework's TabHost does.
	 */
	private void showTab(CaseonlyMain main, String name) throws Exception {
		// The shadow's current spec holds the tab's tag and its content intent.
		TabHost.TabSpec spec = shadowOf(main.getTabHost()).getCurrentTabSpec();
		Window w = main.getLocalActivityManager().startActivity(spec.getTag(), shadowOf(spec).getContentAsIntent());
		ViewGroup content = main.findViewById(android.R.id.tabcontent);
		// A view can have only one parent, and an earlier tab's window would otherwise stay shown;
		// clearing first leaves only the new tab's decor view inside.
		content.removeAllViews();
		content.addView(w.getDecorView());
		settle();
		save(main, name);
	}

	/** Runs what is due (the splash's 500 ms too) and lets server replies and images arrive. */
	private static void settle() throws InterruptedException {
		// 600 ms of simulated time runs delayed tasks up to and past the splash's wait; the loop
		// then spends about 1.5 s of real time, idling after each 50 ms sleep, for replies
		// arriving on other threads.
		ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
		for (int i = 0; i < 30; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private void save(Activity a, String name) throws Exception {
		// 480x800 pixels matches the configured w480dp-h800dp at mdpi, where one dp is one pixel.
		Bitmap bm = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		a.getWindow().getDecorView().draw(new Canvas(bm));
		// For example, the fifth shot, named CaseonlyMain-tabB, becomes 05-CaseonlyMain-tabB.png;
		// a null name falls back to the activity's simple class name.
		String n = String.format("%02d-%s.png", ++shot, name != null ? name : a.getClass().getSimpleName());
		try (FileOutputStream o = new FileOutputStream(new File(dir, n))) {
			bm.compress(Bitmap.CompressFormat.PNG, 100, o);
		}
		System.out.println("screen " + n);
	}
}

package com.zennelia.caseonly;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;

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
 * The start, not a test (kept out of the normal run by its name): starts the shop server stand-in,
 * launches SplashActivity as the launcher does, follows each screen the app opens and saves a PNG
 * of each under target/screens/. Run: mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class AppStart extends ShopTestBase {
	private int shot = 0;

	@Test
	public void start() throws Exception {
		new File("target/screens").mkdirs();
		// First launch: splash, the intro swiped to its last page, enter, the main tabs.
		Activity main = launch();
		// The other tabs: B (choose device), then C, which without a saved login opens the login screen.
		((RadioButton) main.findViewById(R.id.rb01)).performClick();
		settle();
		save(main, "CaseonlyMain-tabB");
		((RadioButton) main.findViewById(R.id.rb02)).performClick();
		follow(main);
		((CaseonlyMain) main).killOnFinish = false;
		// Second launch: splash, then straight to the main tabs.
		launch();
	}

	private Activity launch() throws Exception {
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName("com.dradera.zhenggesha", SplashActivity.class.getName());
		Activity a = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
		save(a, null);
		a = follow(a);
		if (a.findViewById(R.id.gallery_text_into) != null) {
			View gallery = a.findViewById(R.id.base_roll_gallery);
			for (int i = 0; i < 3; i++) {
				gallery.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
				settle();
			}
			save(a, a.getClass().getSimpleName() + "-last");
			a.findViewById(R.id.gallery_text_into).performClick();
			a = follow(a);
		}
		return a;
	}

	/** Opens the screen the given one started, as the system would, and saves it. */
	private Activity follow(Activity from) throws Exception {
		settle();
		Intent next = shadowOf(from).getNextStartedActivity();
		if (next == null) {
			return from;
		}
		@SuppressWarnings("unchecked")
		Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
		Activity a = Robolectric.buildActivity(c, next).setup().get();
		settle();
		save(a, null);
		return a;
	}

	private static void settle() {
		ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
		shadowOf(Looper.getMainLooper()).idle();
		await(() -> true);
	}

	private void save(Activity a, String name) throws Exception {
		View v = a.getWindow().getDecorView();
		Bitmap bm = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(bm));
		String n = String.format("%02d-%s.png", ++shot, name != null ? name : a.getClass().getSimpleName());
		try (FileOutputStream o = new FileOutputStream(new File("target/screens", n))) {
			bm.compress(Bitmap.CompressFormat.PNG, 100, o);
		}
		System.out.println("screen " + n);
	}
}

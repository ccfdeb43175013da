package com.zennelia.caseonly;

import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.view.*;
import android.widget.*;
import android.os.Looper;
import android.os.SystemClock;
import com.dradera.zhenggesha.R;
import com.zennelia.ShopTestBase;
import com.zennelia.caseonly.diy.*;
import java.time.Duration;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

@Config(qualifiers = "w480dp-h800dp-mdpi")
public class P6Debug extends ShopTestBase {
	static void dump(View v, String ind) {
		System.out.println(ind + v.getClass().getSimpleName() + " " + v.getWidth() + "x" + v.getHeight() + " vis=" + v.getVisibility() + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : ""));
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
	}
	@Test
	public void d() throws Exception {
		CaseonlyFirstFigureActivity f = Robolectric.buildActivity(CaseonlyFirstFigureActivity.class).setup().get();
		Gallery g = f.findViewById(R.id.base_roll_gallery);
		System.out.println("sel " + g.getSelectedItemPosition() + " count " + g.getChildCount());
		long t=SystemClock.uptimeMillis();
		g.dispatchTouchEvent(MotionEvent.obtain(t,t,MotionEvent.ACTION_DOWN,400,400,0));
		g.dispatchTouchEvent(MotionEvent.obtain(t,t+10,MotionEvent.ACTION_MOVE,300,400,0));
		g.dispatchTouchEvent(MotionEvent.obtain(t,t+20,MotionEvent.ACTION_MOVE,200,400,0));
		g.dispatchTouchEvent(MotionEvent.obtain(t,t+30,MotionEvent.ACTION_UP,100,400,0));
		for (int i = 0; i < 60; i++) {
			ShadowSystemClock.advanceBy(Duration.ofMillis(16));
			shadowOf(Looper.getMainLooper()).runToNextTask();
		}
		System.out.println("sel " + g.getSelectedItemPosition() + " vis " + f.findViewById(R.id.gallery_text_into).getVisibility());
		CaseonlyMain m = Robolectric.buildActivity(CaseonlyMain.class).setup().get();
		ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
		Intent in = shadowOf(shadowOf(m.getTabHost()).getCurrentTabSpec()).getContentAsIntent();
		System.out.println("intent " + in);
		Activity tab = Robolectric.buildActivity(com.zennelia.caseonly.store.StoreListActivity.class, in).create().start().postCreate(null).resume().get();
		((ViewGroup) m.findViewById(android.R.id.tabcontent)).addView(tab.getWindow().getDecorView());
		ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
		dump(m.getWindow().getDecorView(), "");
		m.killOnFinish = false;
	}
}

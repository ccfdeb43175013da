package com.zennelia.caseonly.user;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dradera.zhenggesha.R;
import com.zennelia.ShopTestBase;
import com.zennelia.util.AppUtils;
import com.zennelia.wheelview.WheelView;
import com.zennelia.widget.LoginEditText;
import com.zennelia.widget.TextEditText;
import com.zennelia.widget.Topbar;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 14, addresses: list, add with the region wheels, edit, delete, default, pick for an order. */
public class AddressesTest extends ShopTestBase {
	private static int users = 0;
	private String userId;

	@Before
	public void logIn() throws Exception {
		Context c = RuntimeEnvironment.getApplication();
		c.getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit().clear().commit();
		new File(c.getCacheDir() + "/" + c.getString(R.string.CACHE_LOGININFO)).delete();
		new File(c.getCacheDir() + "/" + c.getString(R.string.CACHE_ADDRESSLIST)).delete();
		AppUtils.currentAddressInfo = null;
		String mail = "addr" + (++users) + "x" + System.nanoTime() % 100000 + "@shop.test";
		post("/User/Register", "Mail=" + mail + "&Pwd=secret1&NickName=Addr");
		UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
		((LoginEditText) login.findViewById(R.id.user_emailedit)).editText.setText(mail);
		((LoginEditText) login.findViewById(R.id.user_pwdedit)).editText.setText("secret1");
		login.findViewById(R.id.user_login).performClick();
		await(login::isFinishing);
		shadowOf(login).getNextStartedActivity();
		userId = AppUtils.lastMessage;
	}

	// ---------------------------------------------------------------- helpers

	private static JSONObject post(String path, String form) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl + path).openConnection();
		c.setDoOutput(true);
		c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
		try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
			return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
	}

	private void address(String name) throws Exception {
		post("/Address/Add", "userid=" + userId + "&Name=" + name + "&phone=139&address1=" + name
				+ " Rd&zipCode=100000&area=北京市&city=北京市&villages=东城区&countryId=2");
	}

	private JSONArray serverAddresses() throws Exception {
		return post("/Address/List", "userid=" + userId).getJSONArray("Value");
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** The address list as the me tab opens it. */
	private static UserAddressListActivity openList() {
		UserLoginInfoActivity me = Robolectric.buildActivity(UserLoginInfoActivity.class).setup().get();
		me.findViewById(R.id.layout_addressmanagement).performClick();
		Intent[] next = new Intent[1];
		await(() -> (next[0] = shadowOf(me).getNextStartedActivity()) != null);
		assertEquals(UserAddressListActivity.class.getName(), next[0].getComponent().getClassName());
		return Robolectric.buildActivity(UserAddressListActivity.class, next[0]).setup().get();
	}

	private static View row(UserAddressListActivity list, int i) {
		ListView lv = list.findViewById(R.id.address_listview);
		lv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		lv.layout(0, 0, 480, 800);
		return lv.getChildAt(i);
	}

	// ---------------------------------------------------------------- jobs

	@Test
	public void explore() throws Exception {
		address("Home");
		address("Office");
		UserAddressListActivity list = openList();
		com.zennelia.widget.SwipeListView lv = list.findViewById(R.id.address_listview);
		System.out.println("children " + lv.getChildCount() + " h=" + lv.getHeight() + " w=" + lv.getWidth());
		View r = lv.getChildAt(1);
		System.out.println("row " + r.getTop() + " " + r.getHeight() + " strip w " + r.findViewById(R.id.addressitem_right).getWidth() + " " + lv.getRightViewWidth());
		long t = android.os.SystemClock.uptimeMillis();
		int y = r.getTop() + r.getHeight() / 2;
		lv.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 300, y, 0));
		lv.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, 260, y, 0));
		lv.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_MOVE, 230, y, 0));
		lv.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 150, android.view.MotionEvent.ACTION_UP, 230, y, 0));
		org.robolectric.shadows.ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
		System.out.println("scrollX " + r.getScrollX());

		r.findViewById(R.id.addressitem_right).performClick();
		await(() -> lv.getAdapter().getCount() == 1);
		System.out.println(serverAddresses());

		// wheel drag
		lv.getChildAt(0).performClick();
		lv.performItemClick(lv.getChildAt(0), 0, 0);
		ShadowActivity.IntentForResult ed = shadowOf(list).getNextStartedActivityForResult();
		UserAddressListEditActivity editor = Robolectric.buildActivity(UserAddressListEditActivity.class, ed.intent).setup().get();
		System.out.println("label " + editor.localInput.secondaryLabel.getText() + " name " + editor.nameInput.primaryEditText.getText());
		editor.findViewById(R.id.address_add_local).performClick();
		idle();
		Dialog d = ShadowDialog.getLatestDialog();
		WheelView p = d.findViewById(R.id.wheelcity_country);
		System.out.println("wheel h " + p.getHeight() + " w " + p.getWidth() + " cur " + p.getCurrentItem());
		int h = p.getHeight();
		t = android.os.SystemClock.uptimeMillis();
		p.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 20, h / 2, 0));
		for (int k = 1; k <= 10; k++) {
			p.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 200 * k, android.view.MotionEvent.ACTION_MOVE, 20, h / 2 - 5 * k, 0));
		}
		p.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 2200, android.view.MotionEvent.ACTION_UP, 20, h / 2 - 50, 0));
		org.robolectric.shadows.ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
		System.out.println("wheel cur " + p.getCurrentItem() + " label " + editor.area + editor.city + editor.villages);
	}
}

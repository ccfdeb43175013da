/*
 * Drives the address screens end to end under Robolectric against the test server reached through
 * ShopTestBase's post, newUser and logIn. Each test starts from logIn, which wipes stored user
 * data, both cache files and the static current address, then registers and logs in a fresh
 * account so no address carries over. Helpers seed addresses on the server, open the list from the
 * me tab and build the editor the list started for result. returnTo then feeds that editor's
 * result back, so editor or tapRow must run before returnTo because both share the request field.
 * Assertions check both the visible rows and the server's own address list.
 */
package com.zennelia.caseonly.user;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dradera.zhenggesha.R;
import com.zennelia.ShopTestBase;
import com.zennelia.caseonly.store.StoreDIYInfoIntoActivity;
import com.zennelia.util.AppUtils;
import com.zennelia.wheelview.WheelAdapter;
import com.zennelia.wheelview.WheelView;
import com.zennelia.widget.SwipeListView;
import com.zennelia.widget.Topbar;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Addresses: list, add with the region wheels, edit, delete, default, pick for an order. */
public class AddressesTest extends ShopTestBase {
	/**
	 * Id returned by logIn; every server call in this class sends it as userid.
	 */
	private String userId;
	/** What the list last started for result. */
	private ShadowActivity.IntentForResult request;

	/** A new account, logged in through the login screen. */
	@Before
	public void logIn() throws Exception {
		Context c = RuntimeEnvironment.getApplication();
		// Clearing the "userInfo" preferences and the login and address cache files stops one
		// test's login or address list from leaking into the next. The path is the cache dir
		// joined directly with the resource string, with no separator added here.
		c.getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit().clear().commit();
		new File(c.getCacheDir() + c.getString(R.string.CACHE_LOGININFO)).delete();
		new File(c.getCacheDir() + c.getString(R.string.CACHE_ADDRESSLIST)).delete();
		// A static value outlives every activity, so it is reset by hand or a previous test's
		// chosen address would stay selected.
		AppUtils.currentAddressInfo = null;
		String mail = newMail("addr");
		newUser(mail, "Addr");
		// The account gets a mail from newMail and the password PWD; the id that comes back is
		// kept for the server calls.
		userId = logIn(mail, PWD);
	}

	// ---------------------------------------------------------------- helpers

	private void address(String name) throws Exception {
		// Every seeded address uses phone 139, zip 100000 and the region 北京市 / 北京市 / 东城区, with
		// address1 set to the name plus " Rd". A row for "Home" therefore reads 北京市北京市东城区Home Rd.
		// The name goes into the form body as given, so it must not contain & or =.
		post("/Address/Add", "userid=" + userId + "&Name=" + name + "&phone=139&address1=" + name
				+ " Rd&zipCode=100000&area=北京市&city=北京市&villages=东城区&countryId=2");
	}

	private JSONArray serverAddresses() throws Exception {
		// The server's "Value" array is what the UI assertions are checked against; tests read
		// entries by position, in the order the addresses were added.
		return new JSONObject(post("/Address/List", "userid=" + userId)).getJSONArray("Value");
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** The address list as the me tab opens it, after the named addresses were added on the server. */
	private UserAddressListActivity openList(String... names) throws Exception {
		// Addresses are seeded before the me tab opens, so the list's first fetch already sees
		// them.
		for (String name : names) {
			address(name);
		}
		// setup runs the create, start and resume steps; the click starts the list, and nextScreen
		// hands back that intent, so the list gets exactly the extras the me tab passes.
		UserLoginInfoActivity me = Robolectric.buildActivity(UserLoginInfoActivity.class).setup().get();
		me.findViewById(R.id.layout_addressmanagement).performClick();
		return Robolectric.buildActivity(UserAddressListActivity.class, nextScreen(me, UserAddressListActivity.class)).setup().get();
	}

	/** Row i as the list shows it after its next layout pass. */
	private static View row(Activity list, int i) {
		// Runs the main looper for 100 ms so posted adapter updates and layout finish before
		// getChildAt. getChildAt counts only laid-out children, so i matches the row index only
		// while every row fits on screen.
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		return ((ListView) list.findViewById(R.id.address_listview)).getChildAt(i);
	}

	/** Taps row i: the editor it opens for result. */
	private UserAddressListEditActivity tapRow(UserAddressListActivity list, int i) {
		ListView lv = list.findViewById(R.id.address_listview);
		// Position and id are both i. The list answers by starting the editor with request code 2,
		// while the empty-state add button uses 1 (see the tests).
		lv.performItemClick(row(list, i), i, i);
		return editor(list, 2);
	}

	/** The editor the list started for result with the given request code. */
	private UserAddressListEditActivity editor(UserAddressListActivity list, int requestCode) {
		// Each started intent can be taken only once. It is kept in request so returnTo can hand
		// the same intent back, and the assertion fails if the list used another code.
		request = shadowOf(list).getNextStartedActivityForResult();
		assertEquals(requestCode, request.requestCode);
		return Robolectric.buildActivity(UserAddressListEditActivity.class, request.intent).setup().get();
	}

	/** Hands the finished editor's result back to the list, as the system does. */
	private void returnTo(UserAddressListActivity list, UserAddressListEditActivity editor) {
		// Saving waits on a server reply, so await polls until the editor finishes; only then are
		// its result code and data final.
		await(editor::isFinishing);
		// receiveResult calls the list's onActivityResult as the framework would, with the
		// original request intent.
		shadowOf(list).receiveResult(request.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
	}

	/** Opens the region dialog, turns the wheels to the given items and saves. */
	private static void pickRegion(UserAddressListEditActivity editor, int province, int city, int district) {
		// "保存" is the label of the dialog's save button.
		pickRegion(editor, province, city, district, "保存");
	}

	/** Opens the region dialog, turns the wheels to the given items and presses the button. */
	private static void pickRegion(UserAddressListEditActivity editor, int province, int city, int district, String button) {
		// Tapping the region field opens the three-wheel dialog, which is then the latest dialog.
		editor.findViewById(R.id.address_add_local).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		((WheelView) d.findViewById(R.id.wheelcity_country)).setCurrentItem(province);
		((WheelView) d.findViewById(R.id.wheelcity_city)).setCurrentItem(city);
		((WheelView) d.findViewById(R.id.wheelcity_ccity)).setCurrentItem(district);
		// The dialog's buttons are found by their label text, searching the whole window's view
		// tree.
		clickText((ViewGroup) d.getWindow().getDecorView(), button);
		// Both save and cancel must close the dialog.
		assertFalse(d.isShowing());
	}

	private static boolean clickText(ViewGroup g, String label) {
		// Depth-first search. The first TextView, Button included, whose text equals label exactly
		// is clicked, and its performClick result is returned. A nested group ends the search only
		// if a click happened inside it. Returns false when nothing matches.
		for (int i = 0; i < g.getChildCount(); i++) {
			View v = g.getChildAt(i);
			if (v instanceof TextView && label.contentEquals(((TextView) v).getText())) {
				return v.performClick();
			}
			if (v instanceof ViewGroup && clickText((ViewGroup) v, label)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The top bar's right view is the editor's save action.
	 */
	private static void save(Activity editor) {
		((Topbar) editor.findViewById(R.id.top_bar)).getRightView().performClick();
	}

	// ---------------------------------------------------------------- tests

	@Test
	public void addressListShowsRowsOrTheEmptyState() throws Exception {
		UserAddressListActivity list = openList();
		// With no addresses the empty block shows and the list block is gone.
		assertEquals(View.VISIBLE, list.findViewById(R.id.address_empty_lin).getVisibility());
		assertEquals(View.GONE, list.findViewById(R.id.address_unempty_lin).getVisibility());

		// A second call builds fresh me and list screens after Home is added.
		list = openList("Home");
		assertEquals(View.VISIBLE, list.findViewById(R.id.address_unempty_lin).getVisibility());
		View row = row(list, 0);
		assertEquals("Home", text(row, R.id.addressitem_name));
		assertEquals("139", text(row, R.id.addressitem_phone));
		assertEquals("北京市北京市东城区Home Rd", text(row, R.id.addressitem_address));
		// A lone address carries the default marker.
		assertEquals(View.VISIBLE, row.findViewById(R.id.addressitem_inittext).getVisibility());
	}

	@Test
	public void addAnAddressWithTheRegionWheels() throws Exception {
		UserAddressListActivity list = openList();
		// The empty-state button starts the editor with request code 1, the add case.
		list.findViewById(R.id.address_empty_get_click).performClick();
		UserAddressListEditActivity editor = editor(list, 1);
		editor.nameInput.primaryEditText.setText("Wang");
		editor.phoneInput.primaryEditText.setText("13800000000");
		editor.zipInput.primaryEditText.setText("315000");
		editor.infoInput.secondaryEditText.setText("Road 1");
		// Every text field is filled but the region still holds its prompt, so saving shows the
		// addressall toast and sends nothing.
		save(editor);
		// the region is still the prompt
		assertEquals(editor.getString(R.string.addressall), ShadowToast.getTextOfLatestToast());
		assertEquals(0, serverAddresses().length());

		// Wheel items 2, 1, 3 give 浙江省 宁波市 镇海区, as the label assertion shows.
		pickRegion(editor, 2, 1, 3);
		assertEquals("浙江省宁波市镇海区", editor.locationInput.secondaryLabel.getText().toString());
		save(editor);
		returnTo(list, editor);

		View row = row(list, 0);
		assertEquals("Wang", text(row, R.id.addressitem_name));
		assertEquals("浙江省宁波市镇海区Road 1", text(row, R.id.addressitem_address));
		// The server stores the province in Area.
		JSONObject saved = serverAddresses().getJSONObject(0);
		assertEquals("浙江省", saved.getString("Area"));
		assertEquals("315000", saved.getString("ZipCode"));
	}

	@Test
	public void editAnAddress() throws Exception {
		UserAddressListActivity list = openList("Home", "Office");
		// Row 1 is Office; its editor is filled from that address, and the region reads back as
		// the three parts joined.
		UserAddressListEditActivity editor = tapRow(list, 1);
		assertEquals("Office", editor.nameInput.primaryEditText.getText().toString());
		assertEquals("北京市北京市东城区", editor.locationInput.secondaryLabel.getText().toString());

		editor.nameInput.primaryEditText.setText("Shop");
		// Items 1, 1, 2 give 广东省深圳市南山区, while address1 stays Office Rd.
		pickRegion(editor, 1, 1, 2);
		save(editor);
		returnTo(list, editor);

		assertEquals("Shop", text(row(list, 1), R.id.addressitem_name));
		assertEquals("广东省深圳市南山区Office Rd", text(row(list, 1), R.id.addressitem_address));
		// The edited address keeps index 1 on the server.
		assertEquals("Shop", serverAddresses().getJSONObject(1).getString("Name"));
		assertEquals("深圳市", serverAddresses().getJSONObject(1).getString("City"));
	}

	@Test
	public void cancellingTheRegionPickerKeepsTheRegion() throws Exception {
		UserAddressListActivity list = openList("Home");
		// the wheels open on items 1 (广东省深圳市福田区): left untouched, then turned, then cancelled
		for (int turn : new int[] {1, 2}) {
			UserAddressListEditActivity editor = tapRow(list, 0);
			// "取消" is the cancel button's label.
			pickRegion(editor, turn, 1, turn, "取消");
			save(editor);
			returnTo(list, editor);
			assertEquals("北京市北京市东城区Home Rd", text(row(list, 0), R.id.addressitem_address));
			assertEquals("北京市东城区", serverAddresses().getJSONObject(0).getString("City") + serverAddresses().getJSONObject(0).getString("Villages"));
		}
		UserAddressListEditActivity editor = tapRow(list, 0);
		// The same path with save does change the region, proving the earlier passes kept it only
		// because of the cancel.
		pickRegion(editor, 2, 1, 3);
		save(editor);
		returnTo(list, editor);
		assertEquals("浙江省宁波市镇海区Home Rd", text(row(list, 0), R.id.addressitem_address));
		// Area plus Villages checks that the province and district were both written.
		assertEquals("浙江省镇海区", serverAddresses().getJSONObject(0).getString("Area") + serverAddresses().getJSONObject(0).getString("Villages"));
	}

	@Test
	public void deleteFromTheEditorAfterTheConfirmSheet() throws Exception {
		UserAddressListActivity list = openList("Home", "Office");
		UserAddressListEditActivity editor = tapRow(list, 0);
		// The delete button opens a confirm sheet. Tapping its sure item deletes the address and
		// finishes the editor with a result the list uses to drop the row.
		editor.findViewById(R.id.deladdress_lin).performClick();
		ViewGroup sheet = (ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView();
		assertTrue(clickText(sheet, editor.getString(R.string.sure)));
		returnTo(list, editor);

		// The adapter count is checked rather than child views, so stale rows cannot mask a
		// missing removal.
		assertEquals(1, ((ListView) list.findViewById(R.id.address_listview)).getAdapter().getCount());
		assertEquals("Office", text(row(list, 0), R.id.addressitem_name));
		assertEquals(1, serverAddresses().length());
	}

	@Test
	public void deleteBySwipingARow() throws Exception {
		UserAddressListActivity list = openList("Home", "Office");
		SwipeListView lv = list.findViewById(R.id.address_listview);
		View row = row(list, 1);
		// a finger drags the row left by the strip's width
		int x = lv.getWidth() - 20, y = row.getTop() + row.getHeight() / 2, w = lv.getRightViewWidth();
		long t = SystemClock.uptimeMillis();
		// the list's first touch lands below the last row and drags sideways: nothing moves
		int below = row.getBottom() + 20;
		// No row lies under this touch, so the drag must leave the row unscrolled.
		lv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, below, 0));
		lv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x - w / 2, below, 0));
		lv.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x - w, below, 0));
		assertEquals(0, row.getScrollX());
		// Later timestamps keep the second gesture's event times after the first's.
		t += 200;
		// The same drag through the row's middle: half of w, then all of w to the left.
		lv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		lv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x - w / 2, y, 0));
		lv.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x - w, y, 0));
		// 600 ms lets the row settle; it ends scrolled by exactly w, showing the strip.
		ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
		assertEquals(w, row.getScrollX());
		row.findViewById(R.id.addressitem_right).performClick();
		// The delete waits on a server reply, so the test polls until the adapter drops to one
		// row.
		await(() -> lv.getAdapter().getCount() == 1);
		assertEquals("Home", serverAddresses().getJSONObject(0).getString("Name"));
		assertEquals(1, serverAddresses().length());
	}

	@Test
	public void setTheDefaultAddress() throws Exception {
		UserAddressListActivity list = openList("Home", "Office");
		UserAddressListEditActivity editor = tapRow(list, 1);
		// The bottom button makes this address the default and finishes the editor.
		editor.findViewById(R.id.address_bottom_click).performClick();
		returnTo(list, editor);

		assertEquals(View.GONE, row(list, 0).findViewById(R.id.addressitem_inittext).getVisibility());
		assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.addressitem_inittext).getVisibility());
		// The server reports IsDefault as the strings "0" and "1".
		assertEquals("0", serverAddresses().getJSONObject(0).getString("IsDefault"));
		assertEquals("1", serverAddresses().getJSONObject(1).getString("IsDefault"));
	}

	@Test
	public void pickAnAddressForAnOrder() throws Exception {
		// the list fetched once fills the address cache the order screen reads
		openList("Home", "Office");
		// The order confirm screen is opened with this user and an empty cart list. Row 0 of its
		// list holds the address section, filled from the cache openList left.
		StoreDIYInfoIntoActivity confirm = Robolectric.buildActivity(StoreDIYInfoIntoActivity.class,
				new Intent().putExtra("userId", userId).putExtra("CarListInfos", new ArrayList())).setup().get();
		View orderRow = ((ListView) confirm.findViewById(R.id.storediyinto_listview)).getChildAt(0);
		orderRow.findViewById(R.id.storediynextbuy_item_lin1).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(confirm).getNextStartedActivityForResult();
		// The confirm screen starts the list for result with CANTCLICK set to -1, which the list
		// reads to pick instead of edit.
		assertEquals(-1, pick.intent.getIntExtra("CANTCLICK", 0));
		UserAddressListActivity list = Robolectric.buildActivity(UserAddressListActivity.class, pick.intent).setup().get();
		// picking only: no delete strip, and a tap opens no editor
		assertEquals(View.GONE, row(list, 1).findViewById(R.id.addressitem_right).getVisibility());
		ListView lv = list.findViewById(R.id.address_listview);
		// Drains every start still queued on this list's shadow, so the null check after the tap
		// sees only what the tap itself started.
		while (shadowOf(list).getNextStartedActivityForResult() != null) {
			// earlier screens' starts
		}
		// Tapping Office starts no editor; the list finishes with RESULT_OK instead.
		lv.performItemClick(row(list, 1), 1, 1);
		assertNull(shadowOf(list).getNextStartedActivityForResult());
		assertTrue(list.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
		// The pick is handed back to the confirm screen, and the looper is idled so it redraws.
		shadowOf(confirm).receiveResult(pick.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
		shadowOf(android.os.Looper.getMainLooper()).idle();

		// The row is fetched again because the list may rebuild its children.
		orderRow = ((ListView) confirm.findViewById(R.id.storediyinto_listview)).getChildAt(0);
		assertEquals("Office", text(orderRow, R.id.storediynextbuy_item_address_name));
	}

	// ---------------------------------------------------------------- rules and error paths

	@Test
	public void anEmptyFieldIsRefusedBeforeAnyRequest() throws Exception {
		UserAddressListActivity list = openList();
		list.findViewById(R.id.address_empty_get_click).performClick();
		UserAddressListEditActivity editor = editor(list, 1);
		// The region is picked (items 0, 0, 0) but the zip stays empty, which gives the same
		// addressall toast as a missing region.
		pickRegion(editor, 0, 0, 0);
		editor.nameInput.primaryEditText.setText("Wang");
		editor.phoneInput.primaryEditText.setText("13800000000");
		editor.infoInput.secondaryEditText.setText("Road 1");
		save(editor);
		assertEquals(editor.getString(R.string.addressall), ShadowToast.getTextOfLatestToast());
		assertFalse(editor.isFinishing());
		// The refusal happens before any request: the editor stays open and the server holds no
		// address.
		assertEquals(0, serverAddresses().length());
	}

	@Test
	public void editingAnAddressGoneFromTheServerShowsItsRefusal() throws Exception {
		UserAddressListActivity list = openList("Home");
		UserAddressListEditActivity editor = tapRow(list, 0);
		// The address is deleted on the server behind the open editor. Saving then gets the
		// server's refusal "地址不存在" as a toast, and the editor stays open.
		post("/Address/Delete", "addressId=" + serverAddresses().getJSONObject(0).getString("AddressId"));
		editor.nameInput.primaryEditText.setText("Shop");
		save(editor);
		await(() -> "地址不存在".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(editor.isFinishing());
	}

	@Test
	public void offlineWithoutTheLoginCacheTheListComesFromTheAddressCache() throws Exception {
		// The first open fills the address cache with Home.
		openList("Home");
		Context c = RuntimeEnvironment.getApplication();
		// With the login cache gone and no network, the me tab does not log in again.
		new File(c.getCacheDir() + c.getString(R.string.CACHE_LOGININFO)).delete();
		// offline: the me tab does not log in again
		shadowOf((ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		// Office is added on the server, yet the list shows only the cached Home.
		UserAddressListActivity list = openList("Office");
		assertEquals(1, ((ListView) list.findViewById(R.id.address_listview)).getAdapter().getCount());
		assertEquals("Home", text(row(list, 0), R.id.addressitem_name));
	}

	@Test
	public void theDistrictWheelFollowsANewProvinceWhoseFirstCityStaysChosen() throws Exception {
		UserAddressListActivity list = openList();
		list.findViewById(R.id.address_empty_get_click).performClick();
		UserAddressListEditActivity editor = editor(list, 1);
		editor.findViewById(R.id.address_add_local).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		WheelView city = d.findViewById(R.id.wheelcity_city);
		WheelView district = d.findViewById(R.id.wheelcity_ccity);
		// The city wheel is set to item 0 before the province moves to 2. The city stays on its
		// first item, 杭州市, and the district wheel resets to that city's first district, 上城区, which
		// is also stored in editor.villages.
		city.setCurrentItem(0);
		((WheelView) d.findViewById(R.id.wheelcity_country)).setCurrentItem(2);
		assertEquals("杭州市", shown(city));
		assertEquals("上城区", shown(district));
		assertEquals("上城区", editor.villages);
	}

	/** The text the wheel shows at its current item. */
	private static String shown(WheelView wheel) throws Exception {
		// viewAdapter is a private field of WheelView, read by reflection. getView with a null
		// convert view and a null parent builds the item view for the current index.
		Field f = WheelView.class.getDeclaredField("viewAdapter");
		f.setAccessible(true);
		View item = ((WheelAdapter) f.get(wheel)).getView(wheel.getCurrentItem(), null, null);
		return ((TextView) item).getText().toString();
	}
}

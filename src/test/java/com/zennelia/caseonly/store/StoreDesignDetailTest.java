/*
 * Opens a design's detail screen the same way the store lists do, then checks colour, case-type
 * and phone-model switching, collecting, adding to the cart, buy-now, and the designer and
 * product-info links against the shop server's replies. openDesign launches the detail from a bare
 * activity through StoreApi. row reads the detail's single list row after idling the main looper.
 * pick taps an entry in the latest action sheet. Tests re-read the row after each change because
 * the list rebuilds it. AppUtils statics hold the login, the current phone model and cached
 * colours, so each test sets them first. StoreListsTest reuses openDesign and row.
 */
package com.zennelia.caseonly.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dradera.zhenggesha.R;
import com.zennelia.ShopTestBase;
import com.zennelia.caseonly.user.UserAddressListEditActivity;
import com.zennelia.caseonly.user.UserCouponsHowActivity;
import com.zennelia.parser.CaseParser;
import com.zennelia.request.StoreApi;
import com.zennelia.util.AppUtils;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A design's detail, against the shop server stand-in. */
public class StoreDesignDetailTest extends ShopTestBase {

	@Before
	public void startOfTheApp() {
		// An empty userId means logged out. The model and platform are the ones the detail shows
		// as current.
		AppUtils.userId = "";
		AppUtils.deviceModel = "Galaxy S6";
		AppUtils.platformCode = "6";
		// Loads the tabs, goods and colours the detail builds its colour buttons from.
		StoreListsTest.appStarted();
	}

	/** The detail of a design, opened as the store lists open it. */
	static StoreListInfoActivity openDesign(String designId, String skuId, String nickName, String userId, int collect) {
		// The bare activity only launches the detail. loadStoreInfo fetches the design and starts
		// StoreListInfoActivity, and that start's intent is then used to build the screen.
		Activity list = Robolectric.buildActivity(Activity.class).setup().get();
		new StoreApi().loadStoreInfo(list, null, designId, skuId, nickName, "", userId, collect);
		Intent intent = nextScreen(list, StoreListInfoActivity.class);
		return Robolectric.buildActivity(StoreListInfoActivity.class, intent).setup().get();
	}

	/** The one row of the detail, as the list shows it now. */
	static View row(StoreListInfoActivity detail) {
		ListView list = detail.findViewById(R.id.storelistinfo_listview);
		// Idling first lets pending adapter updates lay the row out. Callers fetch the row again
		// after each change instead of keeping an old view.
		shadowOf(Looper.getMainLooper()).idle();
		return list.getChildAt(0);
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Taps the action sheet's item with that text. */
	static void pick(String item) {
		// Every child of the sheet's content layout is cast to TextView, so a non-text child fails
		// with a ClassCastException. A missing entry fails with an AssertionError.
		Dialog sheet = ShadowDialog.getLatestDialog();
		LinearLayout items = sheet.findViewById(R.id.lLayout_content);
		for (int i = 0; i < items.getChildCount(); i++) {
			if (item.equals(((TextView) items.getChildAt(i)).getText().toString())) {
				items.getChildAt(i).performClick();
				return;
			}
		}
		throw new AssertionError("no item " + item);
	}

	@Test
	public void detailSwitchesColourCaseTypeAndModel() {
		StoreListInfoActivity detail = openDesign("5001", "1011", "Lina", "1", 0);
		View row = row(detail);
		assertEquals("蓝色海浪", text(row, R.id.storelistinfo_title));
		assertEquals("Designer Lina", text(row, R.id.storelistinfo_nickname));
		assertEquals("RMB 59.00", text(row, R.id.storelistinfo_price));
		assertEquals("Galaxy S6", text(row, R.id.storelistinfo_phone));
		assertEquals("iPhone 6", text(row, R.id.storelistinfo_sjk));
		LinearLayout colours = row.findViewById(R.id.storelistinto_color_lin);
		// Each colour is a LinearLayout whose first child is its button.
		assertEquals(2, colours.getChildCount());

		((LinearLayout) colours.getChildAt(1)).getChildAt(0).performClick(); // white
		// The second colour switches to the SKU of that colour for the same case type.
		assertEquals("1012", detail.skuId);

		row.findViewById(R.id.storelistinfo_sjk_lin).performClick();
		pick("iPhone 6 Plus");
		// The case-type change is applied after a server reply, so the test waits for the label;
		// the price and SKU follow it.
		await(() -> text(row(detail), R.id.storelistinfo_sjk).equals("iPhone 6 Plus"));
		assertEquals("RMB 65.00", text(row(detail), R.id.storelistinfo_price));
		assertEquals("1021", detail.skuId);

		row(detail).findViewById(R.id.storelistinfo_phone_lin).performClick();
		pick("Samsung");
		// Changing the phone brand resets the case type to that brand's first one and picks its
		// SKU, while the design id stays the same.
		await(() -> text(row(detail), R.id.storelistinfo_sjk).equals("Galaxy S6"));
		assertEquals("Samsung", text(row(detail), R.id.storelistinfo_phone));
		assertEquals("2011", detail.skuId);
		assertEquals("5001", detail.designId);
	}

	@Test
	public void aColourListedUnderTwoSkusShowsOneButton() throws Exception {
		JSONObject reply = new JSONObject(post("/Shop/Detailed", "designId=5001&skuid=1011"));
		JSONArray skus = reply.getJSONObject("Value").getJSONArray("AppSkuList");
		// The first SKU's colour now appears twice in AppSkuList. The detail is built straight
		// from the parsed reply, with whichIn 3.
		skus.put(skus.getJSONObject(0)); // black listed a second time
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreListInfoActivity.class);
		intent.putExtra("StoreListInfo", (Serializable) new CaseParser().parseCaseDetail(reply.toString()));
		intent.putExtra("whichIn", 3);
		StoreListInfoActivity detail = Robolectric.buildActivity(StoreListInfoActivity.class, intent).setup().get();
		LinearLayout colours = row(detail).findViewById(R.id.storelistinto_color_lin);
		// Two buttons, not three, so a repeated colour gets a single button.
		assertEquals(2, colours.getChildCount());
	}

	@Test
	public void collectAndUncollectFollowTheServer() throws Exception {
		StoreListInfoActivity detail = openDesign("5003", "1021", "Momo", "2", 0);
		// Logged out, the heart starts the login screen with QUIT -1 and does not collect.
		row(detail).findViewById(R.id.storelistinfo_collect).performClick();
		Intent login = shadowOf(detail).getNextStartedActivity();
		assertEquals(com.zennelia.caseonly.user.UserLoginActivity.class.getName(), login.getComponent().getClassName());
		assertEquals(-1, login.getIntExtra("QUIT", 0));

		String me = StoreListsTest.newUser();
		AppUtils.userId = me; // signed in
		View heart = row(detail).findViewById(R.id.storelistinfo_collect);
		heart.performClick();
		// The test watches AppUtils.isLoggedIn for the collect result: it is true after collecting
		// and false after uncollecting. The heart drawable and the server's CollectionExist reply
		// must agree with it.
		await(() -> AppUtils.isLoggedIn);
		assertEquals(R.drawable.love_selected, shadowOf(heart.getBackground()).getCreatedFromResId());
		assertTrue(post("/Shop/CollectionExist", "designId=5003&userId=" + me).contains("True"));

		heart.performClick();
		await(() -> !AppUtils.isLoggedIn);
		assertEquals(R.drawable.love, shadowOf(heart.getBackground()).getCreatedFromResId());
		assertTrue(post("/Shop/CollectionExist", "designId=5003&userId=" + me).contains("False"));
	}

	@Test
	public void addToCartOpensTheCartAndBuyNowGoesThroughTheAddress() throws Exception {
		String me = StoreListsTest.newUser();
		AppUtils.userId = me;
		AppUtils.currentAddressInfo = null;
		StoreListInfoActivity detail = openDesign("5001", "1012", "Lina", "1", 0); // shown white
		row(detail).findViewById(R.id.storelistinfo_sjk_lin).performClick();
		// Cancelling the case-type sheet keeps the shown SKU.
		ShadowDialog.getLatestDialog().findViewById(R.id.txt_cancel).performClick(); // the case-type sheet, cancelled
		assertEquals("1012", detail.skuId);
		LinearLayout colours = row(detail).findViewById(R.id.storelistinto_color_lin);
		((LinearLayout) colours.getChildAt(1)).getChildAt(0).performClick();
		((LinearLayout) colours.getChildAt(0)).getChildAt(0).performClick(); // black, now selected
		assertEquals("1011", detail.skuId);
		row(detail).findViewById(R.id.storelistinfo_sjk_lin).performClick();
		// Picking the case type already shown leaves the SKU as it is.
		pick("iPhone 6"); // the case type already shown
		detail.findViewById(R.id.storelistinfo_intocar).performClick();
		ShadowActivity.IntentForResult[] cart = new ShadowActivity.IntentForResult[1];
		// The cart is started for a result, with code 3, after the add succeeds; the wait skips
		// any other start.
		await(() -> (cart[0] = shadowOf(detail).getNextStartedActivityForResult()) != null
				&& cart[0].intent.getComponent().getClassName().equals(StoreCarInfoActivity.class.getName()));
		assertEquals(3, cart[0].requestCode);
		StoreCarInfoActivity car = Robolectric.buildActivity(StoreCarInfoActivity.class, cart[0].intent).setup().get();
		ListView rows = car.findViewById(R.id.storecarinfo_listview);
		assertEquals(1, rows.getAdapter().getCount());
		JSONObject line = new JSONObject(post("/Cart/List", "userid=" + me)).getJSONArray("Value").getJSONObject(0);
		assertEquals("1011", line.getString("SkuId"));
		assertEquals("5001", line.getString("WorksId"));

		// buy now without an address: the address editor first
		shadowOf(detail).getNextStartedActivity();
		detail.findViewById(R.id.storelistinfo_buy).performClick();
		Intent edit = nextScreen(detail, UserAddressListEditActivity.class);
		// With no address, buy-now opens the editor with ADD -1, as cart checkout does.
		assertEquals(-1, edit.getIntExtra("ADD", 0));
		post("/Address/Add", "userid=" + me + "&Name=Ann&phone=13800000000&address1=Road 1&area=Beijing&city=Beijing");
		detail.findViewById(R.id.storelistinfo_buy).performClick();
		Intent confirm = nextScreen(detail, StoreDIYInfoIntoActivity.class);
		// NowBuy -1 marks a buy-now order, where cart checkout passes 0.
		assertEquals(-1, confirm.getIntExtra("NowBuy", 0));
		StoreDIYInfoIntoActivity order = Robolectric.buildActivity(StoreDIYInfoIntoActivity.class, confirm).setup().get();
		ListView list = order.findViewById(R.id.storediyinto_listview);
		shadowOf(Looper.getMainLooper()).idle();
		View item = list.getChildAt(0);
		assertEquals("Ann", text(item, R.id.storediynextbuy_item_address_name));
		assertEquals("蓝色海浪", text(item, R.id.store_item_item_text1_2));
		// The confirm row formats the price with two spaces after the currency label.
		assertEquals("RMB  59.00", text(item, R.id.store_item_item_text3_2));
	}

	@Test
	public void designerHeadOpensTheDesignersDesignsAndInfoOpensTheProductPage() {
		StoreListInfoActivity detail = openDesign("5003", "1021", "Momo", "2", 0);
		row(detail).findViewById(R.id.storelistinfo_headurl).performClick();
		Intent designs = nextScreen(detail, StoreListDesignActivity.class);
		// The head passes the designer's id and description to the designer's design list, which
		// loads its first page of 10.
		assertEquals("2", designs.getStringExtra("userId"));
		assertEquals("插画师", designs.getStringExtra("Description"));
		StoreListDesignActivity page = Robolectric.buildActivity(StoreListDesignActivity.class, designs).setup().get();
		GridView grid = page.findViewById(R.id.storedesign_gridview);
		await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 10);

		row(detail).findViewById(R.id.storelistinto_checkinfo).performClick();
		Intent info = shadowOf(detail).getNextStartedActivity();
		assertEquals(UserCouponsHowActivity.class.getName(), info.getComponent().getClassName());
		// The product-info link opens UserCouponsHowActivity with TAG 3 and the current SKU.
		assertEquals(3, info.getIntExtra("TAG", 0));
		assertEquals("1021", info.getStringExtra("SKUID"));
	}

	@Test
	public void shareStaysOnTheDesign() {
		StoreListInfoActivity detail = openDesign("5001", "1011", "Lina", "1", 0);
		detail.findViewById(R.id.storelist_share).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Sharing starts no screen and leaves the detail open.
		assertEquals(null, shadowOf(detail).getNextStartedActivity());
		assertFalse(detail.isFinishing());
	}

	@Test
	public void collectRefusedByTheServerKeepsTheHeart() throws Exception {
		String me = StoreListsTest.newUser();
		AppUtils.userId = me;
		AppUtils.isLoggedIn = false;
		StoreListInfoActivity detail = openDesign("5002", "2011", "Lina", "1", 0);
		// The server already holds this collection while the screen was opened with collect 0, so
		// the tap asks to collect it again.
		post("/Shop/AddCollection", "userId=" + me + "&designId=5002&skuId=2011"); // on another device
		View heart = row(detail).findViewById(R.id.storelistinfo_collect);
		heart.performClick();
		await(() -> ShadowToast.getTextOfLatestToast() != null);
		// The server's refusal text is shown and the heart stays unselected.
		assertEquals("已经收藏过了", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.love, shadowOf(heart.getBackground()).getCreatedFromResId());
	}
}

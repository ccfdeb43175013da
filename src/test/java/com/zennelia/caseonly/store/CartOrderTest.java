/*
 * Drives the cart, checkout and order confirmation screens under Robolectric, and checks every
 * step against what the shop server reports over HTTP through post and call. Each test registers a
 * fresh user, so the cart, addresses and coupons start empty. Static AppUtils fields that the
 * screens read are cleared before each test. Screens are chained by taking the intent the previous
 * activity started from its shadow and building the next activity from it. Results travel back
 * with receiveResult. Server work is asynchronous, so results are polled with await rather than
 * asserted at once.
 */
package com.zennelia.caseonly.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dradera.zhenggesha.R;
import com.zennelia.ShopTestBase;
import com.zennelia.caseonly.model.CouponItemBean;
import com.zennelia.caseonly.user.UserAddressListActivity;
import com.zennelia.caseonly.user.UserAddressListEditActivity;
import com.zennelia.caseonly.user.UserCouponsActivity;
import com.zennelia.caseonly.user.UserLoginInfoActivity;
import com.zennelia.caseonly.user.UserOrderPayActivity;
import com.zennelia.parser.CouponParser;
import com.zennelia.util.AppUtils;
import com.zennelia.util.FileCache;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The cart, checkout and order confirmation, against the shop server stand-in. */
public class CartOrderTest extends ShopTestBase {
	/**
	 * Both are set anew by newUser before every test; mail is also the login name that openCart
	 * logs in with.
	 */
	private String userId, mail;

	/** The Value of a POST the server must accept. */
	public static Object call(String path, String form) throws Exception {
		// The reply's Status must be "1", and ErrorSimple is used as the failure message. Value
		// may be a JSONObject or a JSONArray depending on the path, so callers cast it.
		JSONObject reply = new JSONObject(post(path, form));
		assertEquals(reply.optString("ErrorSimple"), "1", reply.getString("Status"));
		return reply.get("Value");
	}

	/**
	 * Runs before each test. The three AppUtils fields are static and survive between tests, so a
	 * leftover address, coupon or freight table would leak into checkout totals. The register
	 * reply's Value carries the new UserId.
	 */
	@Before
	public void newUser() throws Exception {
		AppUtils.currentAddressInfo = null;
		AppUtils.selectedCoupon = null;
		AppUtils.cachedFreightConfigs = null;
		mail = newMail("cart");
		userId = ((JSONObject) call("/User/Register", "LoginName=" + mail + "&Mail=" + mail + "&Pwd=secret1&NickName=Cart")).getString("UserId");
	}

	/**
	 * Every address gets the same phone, zip and area, so the name alone tells them apart. In
	 * these tests the first address added is the one checkout shows.
	 */
	private void address(String name) throws Exception {
		call("/Address/Add", "userid=" + userId + "&Name=" + name + "&phone=13800000000&address1=" + name + " Road 1&zipCode=100000&area=Beijing&city=Beijing&villages=Chaoyang&countryId=2");
	}

	/**
	 * Adds one cart line: a SKU, a works (design) id and a quantity.
	 */
	private void cartAdd(String sku, String works, int num) throws Exception {
		call("/Cart/Add", "userid=" + userId + "&SkuId=" + sku + "&worksId=" + works + "&num=" + num);
	}

	/** "Me" with this user logged in (the login reply cached, as the login screen leaves it), then its cart entry. */
	private StoreCarInfoActivity openCart() throws Exception {
		// A bare activity, used only as a Context for writing the cache file.
		Activity app = Robolectric.setupActivity(Activity.class);
		// Stores the raw login reply under the CACHE_LOGININFO key, so UserLoginInfoActivity
		// starts already logged in as this user.
		new FileCache().writeCacheFile(app, app.getString(R.string.CACHE_LOGININFO), post("/User/Login", "LoginName=" + mail + "&Pwd=secret1"));
		UserLoginInfoActivity info = Robolectric.buildActivity(UserLoginInfoActivity.class).setup().get();
		// The cart entry starts the cart for a result, possibly after async work, so the test
		// waits for that start to appear.
		info.findViewById(R.id.usercar_click).performClick();
		ShadowActivity s = shadowOf(info);
		ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
		await(() -> (next[0] = s.getNextStartedActivityForResult()) != null);
		// Request code 3 is the one the cart is opened with, from here and from the design detail
		// alike.
		assertEquals(3, next[0].requestCode);
		// Discards the same start from the plain started-activity queue, so it cannot be mistaken
		// for a later start.
		s.getNextStartedActivity();
		return Robolectric.buildActivity(StoreCarInfoActivity.class, next[0].intent).setup().get();
	}

	/** Num of the user's cart line at index i on the server. */
	private String cartNum(int i) {
		// Any failure, including an index past the end of the list, becomes an AssertionError, so
		// callers need not declare checked exceptions.
		try {
			return ((JSONArray) call("/Cart/List", "userid=" + userId)).getJSONObject(i).getString("Num");
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	@Test
	public void cartChecksEditsAndDeletesRows() throws Exception {
		cartAdd("1011", "5001", 1);
		cartAdd("2011", "5002", 2);
		StoreCarInfoActivity cart = openCart();
		ListView list = cart.findViewById(R.id.storecarinfo_listview);
		// Two cartAdd calls with different SKUs give two separate rows.
		assertEquals(2, list.getChildCount());
		View row0 = list.getChildAt(0);
		assertEquals("iPhone 6", text(row0, R.id.carlistitem_text1));
		// 49 + 10 design, and twice 49 + 8 design
		assertEquals("Total " + cart.getString(R.string.RMB) + "173.00", text(cart.getWindow().getDecorView(), R.id.storecarinfo_allmoney));

		// Every row starts checked, so the first tap unchecks all and the balance count reads 0.
		// The second tap checks both rows again, giving 2.
		cart.findViewById(R.id.storecarinfo_checkall_lin).performClick();
		assertEquals(String.format(cart.getString(R.string.balance), 0), text(cart.getWindow().getDecorView(), R.id.storecarinfo_balance));
		cart.findViewById(R.id.storecarinfo_checkall_lin).performClick();
		assertEquals(String.format(cart.getString(R.string.balance), 2), text(cart.getWindow().getDecorView(), R.id.storecarinfo_balance));

		// Plus raises row 0 from 1 to 2. The total becomes 2 × 59 + 114 = 232 once the server
		// holds the new count.
		row0.findViewById(R.id.carlistitem_num_plus).performClick();
		await(() -> cartNum(0).equals("2"));
		assertEquals("2", text(row0, R.id.carlistitem_num_edit));
		assertEquals("Total " + cart.getString(R.string.RMB) + "232.00", text(cart.getWindow().getDecorView(), R.id.storecarinfo_allmoney));

		// carlistitem_right deletes row 1. The test waits for carInfos to shrink, then idles the
		// main looper so the ListView takes the adapter change before getCount.
		list.getChildAt(1).findViewById(R.id.carlistitem_right).performClick();
		await(() -> cart.carInfos.size() == 1);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(1, list.getCount());
		// Only the edited line is left, still with the count of 2 set above.
		JSONArray left = (JSONArray) call("/Cart/List", "userid=" + userId);
		assertEquals(1, left.length());
		assertEquals(2, left.getJSONObject(0).getInt("Num"));
	}

	/** A cart of three lines: 1013+5007 x3 (68.00 each), 1022+5009 x1 (74.00), 2012+5004 x2 (74.00 each). */
	private StoreCarInfoActivity threeLines() throws Exception {
		// Without any change the total is 3 × 68 + 74 + 2 × 74 = 426.
		cartAdd("1013", "5007", 3);
		cartAdd("1022", "5009", 1);
		cartAdd("2012", "5004", 2);
		return openCart();
	}

	@Test
	public void stepperOnTheLastLineMovesItsCountTotalAndServer() throws Exception {
		// Plus on the third line takes it from 2 to 3, so the total goes from 426 to 426 + 74 =
		// 500. counts holds the on-screen count per line as a string.
		StoreCarInfoActivity cart = threeLines();
		((ListView) cart.findViewById(R.id.storecarinfo_listview)).getChildAt(2).findViewById(R.id.carlistitem_num_plus).performClick();
		assertEquals("Total " + cart.getString(R.string.RMB) + "500.00", text(cart.getWindow().getDecorView(), R.id.storecarinfo_allmoney));
		assertEquals("3", cart.counts.get(2));
		await(() -> cartNum(2).equals("3"));
	}

	@Test
	public void typingZeroLeavesOneOnScreenInTheTotalAndOnTheServer() throws Exception {
		StoreCarInfoActivity cart = threeLines();
		EditText num = ((ListView) cart.findViewById(R.id.storecarinfo_listview)).getChildAt(0).findViewById(R.id.carlistitem_num_edit);
		// A tap on the field first, as a user gives before typing.
		num.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
		num.getText().replace(0, num.length(), "0");
		assertEquals("1", num.getText().toString());
		assertEquals("Total " + cart.getString(R.string.RMB) + "290.00", text(cart.getWindow().getDecorView(), R.id.storecarinfo_allmoney));
		assertEquals("1", cart.counts.get(0));
		await(() -> cartNum(0).equals("1"));
	}

	@Test
	public void emptyCartLinksBackToTheStore() throws Exception {
		// A new user has an empty cart, so the empty layout shows instead of the list.
		StoreCarInfoActivity cart = openCart();
		assertEquals(View.VISIBLE, cart.findViewById(R.id.carlist_empty_lin).getVisibility());
		assertEquals(View.GONE, cart.findViewById(R.id.carlist_unempty_lin).getVisibility());
		cart.findViewById(R.id.carlist_empty_get_click).performClick();
		assertTrue(cart.isFinishing());
	}

	/** Check out from the cart: the checked rows go to the confirm screen with the default address. */
	private Intent checkOut(StoreCarInfoActivity cart) {
		// The balance button starts either the confirm screen or, when no address exists, the
		// address editor. That depends on a server lookup, hence the wait.
		cart.findViewById(R.id.storecarinfo_balance).performClick();
		Intent[] next = new Intent[1];
		await(() -> (next[0] = shadowOf(cart).getNextStartedActivity()) != null);
		shadowOf(cart).getNextStartedActivityForResult(); // the same start, so a later step can't take it for its own
		return next[0];
	}

	@Test
	public void checkoutTakesCheckedRowsAndTheDefaultAddress() throws Exception {
		address("Home");
		cartAdd("1011", "5001", 1);
		cartAdd("2011", "5002", 2);
		StoreCarInfoActivity cart = openCart();
		ListView list = cart.findViewById(R.id.storecarinfo_listview);
		// Unchecks row 1, leaving only row 0 to check out.
		list.getChildAt(1).findViewById(R.id.carlistitem_check_lin).performClick();
		Intent confirm = checkOut(cart);
		assertEquals(StoreDIYInfoIntoActivity.class.getName(), confirm.getComponent().getClassName());
		// NowBuy 0 marks a cart checkout; buying from the design detail passes -1.
		assertEquals(0, confirm.getIntExtra("NowBuy", -5));
		assertEquals(1, ((java.util.List) confirm.getSerializableExtra("CarListInfos")).size());
		// Checkout stores the address it found in AppUtils.currentAddressInfo.
		assertEquals("Home", AppUtils.currentAddressInfo.name);
	}

	@Test
	public void checkoutWithNothingCheckedOnlyToasts() throws Exception {
		cartAdd("1011", "5001", 1);
		StoreCarInfoActivity cart = openCart();
		// The only row starts checked, so this tap leaves nothing checked; checkout then only
		// toasts and starts nothing.
		cart.findViewById(R.id.storecarinfo_checkall_lin).performClick();
		cart.findViewById(R.id.storecarinfo_balance).performClick();
		assertEquals(cart.getString(R.string.choiseplease), ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(cart).getNextStartedActivity());
	}

	@Test
	public void checkoutWhenTheShopCannotBeReachedClosesTheLoadingDialog() throws Exception {
		cartAdd("1011", "5001", 1);
		StoreCarInfoActivity cart = openCart();
		// Points the app at a port that refuses connections. The finally block restores the server
		// URL so later tests reach it again.
		System.setProperty("caseonly.baseUrl", "http://127.0.0.1:1");
		try {
			cart.findViewById(R.id.storecarinfo_balance).performClick();
			// The latest dialog is the loading dialog checkout opens; the test waits until it has
			// been dismissed.
			await(() -> !ShadowDialog.getLatestDialog().isShowing());
		} finally {
			System.setProperty("caseonly.baseUrl", server.baseUrl);
		}
		assertEquals(cart.getString(R.string.POSTFAIL), ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(cart).getNextStartedActivity());
	}

	@Test
	public void checkoutWithoutAnAddressOpensTheAddressEditor() throws Exception {
		cartAdd("1011", "5001", 1);
		Intent editor = checkOut(openCart());
		assertEquals(UserAddressListEditActivity.class.getName(), editor.getComponent().getClassName());
		// ADD -1 is the extra the editor gets when checkout finds no address.
		assertEquals(-1, editor.getIntExtra("ADD", 0));
	}

	@Test
	public void confirmOrderWithOtherAddressDeliveryAndCouponCreatesTheOrder() throws Exception {
		address("Home");
		address("Office");
		// Redeems coupon code NEW10 for this user, so the coupon list has an entry to pick.
		call("/Order/DoCoupon", "userid=" + userId + "&coupon=NEW10");
		// A quantity of 13 pushes the weight past the first freight band, as the later total
		// shows.
		cartAdd("1011", "5001", 13);
		StoreDIYInfoIntoActivity confirm = Robolectric.buildActivity(StoreDIYInfoIntoActivity.class, checkOut(openCart())).setup().get();
		View row = ((ListView) confirm.findViewById(R.id.storediyinto_listview)).getChildAt(0);
		assertEquals("Home", text(row, R.id.storediynextbuy_item_address_name));

		// The address row starts the address list for a result with code 2. Clicking position 1
		// picks the second address added, and receiveResult hands that choice back as if the list
		// had closed.
		row.findViewById(R.id.storediynextbuy_item_lin1).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(confirm).getNextStartedActivityForResult();
		assertEquals(2, pick.requestCode);
		UserAddressListActivity addresses = Robolectric.buildActivity(UserAddressListActivity.class, pick.intent).setup().get();
		ListView addressList = addresses.findViewById(R.id.address_listview);
		addressList.performItemClick(addressList.getChildAt(1), 1, 1);
		shadowOf(confirm).receiveResult(pick.intent, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());

		// The logistics row uses code 3. Picking the second delivery entry changes both the name
		// shown and the freight.
		row.findViewById(R.id.storediynextbuy_item_logistics_lin).performClick();
		pick = shadowOf(confirm).getNextStartedActivityForResult();
		assertEquals(3, pick.requestCode);
		StoreDistributionActivity delivery = Robolectric.buildActivity(StoreDistributionActivity.class, pick.intent).setup().get();
		((ListView) delivery.findViewById(R.id.distribution_listview)).getChildAt(1).findViewById(R.id.basetextitem_lin).performClick();
		shadowOf(confirm).receiveResult(pick.intent, shadowOf(delivery).getResultCode(), shadowOf(delivery).getResultIntent());

		row.findViewById(R.id.storediynextbuyinto_item_lin2).performClick();
		ShadowActivity.IntentForResult[] coupons = new ShadowActivity.IntentForResult[1];
		// The coupon list is started only after a fetch, so the test waits for it. It uses code 4.
		await(() -> (coupons[0] = shadowOf(confirm).getNextStartedActivityForResult()) != null);
		assertEquals(4, coupons[0].requestCode);
		UserCouponsActivity mine = Robolectric.buildActivity(UserCouponsActivity.class, coupons[0].intent).setup().get();
		((ListView) mine.findViewById(R.id.coupons_listview)).getChildAt(0).performClick();
		shadowOf(confirm).receiveResult(coupons[0].intent, shadowOf(mine).getResultCode(), shadowOf(mine).getResultIntent());
		// Lets the confirm list redraw after the three results. The row is then looked up again
		// because the old view may no longer be the one shown.
		shadowOf(android.os.Looper.getMainLooper()).idle();

		row = ((ListView) confirm.findViewById(R.id.storediyinto_listview)).getChildAt(0);
		assertEquals("Office", text(row, R.id.storediynextbuy_item_address_name));
		assertEquals("顺丰速运", text(row, R.id.storediynextbuy_item_logistics));
		assertEquals("新人券", text(row, R.id.storediynextbuy_item_coupons));
		// goods 13 x (49 + 10) = 767, freight 20 (520 g, above the first 500 g), coupon 10
		assertEquals("777.00", text(row, R.id.storediynextbuyinto_item_text8));

		confirm.findViewById(R.id.storediyinto_buy).performClick();
		Intent[] pay = new Intent[1];
		// Other starts may be queued before the pay screen, so the wait skips them until the
		// started class matches.
		await(() -> (pay[0] = shadowOf(confirm).getNextStartedActivity()) != null
				&& pay[0].getComponent().getClassName().equals(UserOrderPayActivity.class.getName()));
		assertEquals("777.00", pay[0].getStringExtra("Money"));
		// The newest order is first in PageList. It must carry the chosen address and the same pay
		// money, and placing it empties the cart.
		JSONObject order = ((JSONObject) call("/Order/PageList", "userId=" + userId + "&pageIndex=1&pageSize=10&isHide=0&isUnComplete=0"))
				.getJSONArray("List").getJSONObject(0);
		assertEquals("Office", order.getJSONObject("Logistics").getString("Name"));
		assertEquals("777.00", order.getJSONObject("Primary").getString("PayMoney"));
		assertEquals(0, ((JSONArray) call("/Cart/List", "userid=" + userId)).length());
	}

	@Test
	public void refusedOrderShowsTheServersReasonAndStays() throws Exception {
		address("Home");
		// SAVE20 is redeemed here. Goods of 59 stay below its threshold of 100, so the server
		// refuses the order.
		call("/Order/DoCoupon", "userid=" + userId + "&coupon=SAVE20");
		cartAdd("1011", "5001", 1);
		StoreDIYInfoIntoActivity confirm = Robolectric.buildActivity(StoreDIYInfoIntoActivity.class, checkOut(openCart())).setup().get();
		// the coupon as the coupon list leaves it picked: goods 59 stay under its 100
		AppUtils.selectedCoupon = (CouponItemBean) new CouponParser().parseCoupons(post("/Order/CouponByUser", "UserId=" + userId)).get(0);
		confirm.findViewById(R.id.storediyinto_buy).performClick();
		// The toast shows the server's own refusal text.
		await(() -> "未达到优惠券的使用金额".equals(ShadowToast.getTextOfLatestToast()));
		// The cart line is still there because the order was not created.
		assertEquals(1, ((JSONArray) call("/Cart/List", "userid=" + userId)).length());
	}
}

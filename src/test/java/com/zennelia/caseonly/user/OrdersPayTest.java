/*
 * Drives the order and payment screens under Robolectric. Setup registers a user and an address
 * straight through CartOrderTest.call, without storing any login. openOrders writes the login
 * reply into the login cache file before opening the me tab, as the login screen would. order()
 * adds a cart line and creates an order on the server, returning its Primary object. Tests then
 * open each screen from the intent the previous one started, waiting in started() for the replies
 * it needs. The @After hook clears the PayTask test result so one test's payment reply cannot
 * reach the next.
 */
package com.zennelia.caseonly.user;

import static com.zennelia.caseonly.store.CartOrderTest.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.dradera.zhenggesha.R;
import com.dradera.zhenggesha.wxapi.WXEntryActivity;
import com.dradera.zhenggesha.wxapi.WXPayEntryActivity;
import com.zennelia.ShopTestBase;
import com.zennelia.util.BasePullUpLin;
import com.zennelia.util.FileCache;
import com.zennelia.widget.Topbar;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My orders, order detail, cancel / delete, logistics, payment and the WeChat callback screens. */
public class OrdersPayTest extends ShopTestBase {
	/**
	 * mail is used again by openOrders to log in; addressId is the delivery address of every
	 * order.
	 */
	private String userId, mail, addressId;

	@Before
	public void newUser() throws Exception {
		mail = newMail("orders");
		// The password secret1 set here is the one openOrders logs in with.
		userId = ((JSONObject) call("/User/Register", "LoginName=" + mail + "&Mail=" + mail + "&Pwd=secret1&NickName=Buyer")).getString("UserId");
		addressId = (String) call("/Address/Add", "userid=" + userId
				+ "&Name=Wang&phone=13800000000&address1=Road 1&zipCode=100000&area=Beijing&city=Beijing&villages=Chaoyang&countryId=2");
	}

	@After
	public void unpaid() {
		// Clears any payment result a test set, so the next test starts with none.
		PayTask.setTestResult(null);
	}

	/** An order of num x SKU 1011 with design 5001 (59.00 each) and delivery 1 (10.00); its Primary. */
	private JSONObject order(int num) throws Exception {
		// Prices: 59.00 each plus 10.00 delivery, so num 2 totals 128.00 and num 1 totals 69.00,
		// as the tests assert.
		String cartId = (String) call("/Cart/Add", "userid=" + userId + "&SkuId=1011&worksId=5001&num=" + num);
		// cartList holds only the cart id just made, so each order contains one line.
		return ((JSONObject) call("/Order/Create", "userId=" + userId + "&ordersSources=3&payCurrencyId=1&addressId=" + addressId
				+ "&logisticsConfgId=1&cartList=" + cartId + "&userRemark=")).getJSONObject("Primary");
	}

	/** "Me" with this user logged in (the login reply cached, as the login screen leaves it), then "my orders". */
	private UserOrderActivity openOrders() throws Exception {
		// A plain activity serves only as the Context that FileCache writes through.
		Activity app = Robolectric.setupActivity(Activity.class);
		new FileCache().writeCacheFile(app, app.getString(R.string.CACHE_LOGININFO), post("/User/Login", "LoginName=" + mail + "&Pwd=secret1"));
		UserLoginInfoActivity me = Robolectric.buildActivity(UserLoginInfoActivity.class).setup().get();
		me.findViewById(R.id.userorder_click).performClick();
		return Robolectric.buildActivity(UserOrderActivity.class, started(me, UserOrderActivity.class)).setup().get();
	}

	/** The next screen of that class a screen started, once the replies it waits for are in. */
	private static Intent started(Activity from, Class<?> screen) {
		Intent[] next = new Intent[1];
		// Keeps taking started intents until one targets screen; starts of other classes are
		// dropped along the way.
		await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null
				&& next[0].getComponent().getClassName().equals(screen.getName()));
		return next[0];
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private static View row(Activity a, int list, int i) {
		// Runs every queued main-looper task before reading child i.
		shadowOf(Looper.getMainLooper()).idle();
		return ((ListView) a.findViewById(list)).getChildAt(i);
	}

	/** Taps the item of the open action sheet that reads text. */
	private static void sheetItem(String text) {
		// Collects the views of the latest dialog whose text matches and clicks the first; with no
		// match, get(0) throws.
		ViewGroup sheet = (ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView();
		java.util.ArrayList<View> found = new java.util.ArrayList<>();
		sheet.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
	}

	@Test
	public void ordersListPagesAndRefreshes() throws Exception {
		// Twelve orders: the first page shows 10, and loading more brings 12.
		for (int i = 0; i < 11; i++) {
			order(1);
		}
		JSONObject newest = order(2);
		UserOrderActivity orders = openOrders();
		ListView list = orders.findViewById(R.id.userorder_listview);
		assertEquals(10, list.getCount());
		View first = row(orders, R.id.userorder_listview, 0);
		assertEquals("未付款", text(first, R.id.userorderinfoitem_state_in));
		assertEquals(orders.getString(R.string.orderserial) + "  " + newest.getString("Serial"), text(first, R.id.userorderinfoitem_ordernum));
		assertEquals("2 items", text(first, R.id.userorderinfoitem_ordercount));
		// 128.00 is 2 × 59.00 plus 10.00 delivery, on the newest order, which comes first.
		assertEquals(orders.getString(R.string.orderpay) + "128.00", text(first, R.id.userorderinfoitem_orderpay));
		assertEquals(orders.getString(R.string.pay), text(first, R.id.userorder_pay));

		orders.onLoadMore((BasePullUpLin) orders.findViewById(R.id.refresh_lin));
		await(() -> list.getCount() == 12);

		// A thirteenth order, then a refresh, goes back to a first page of 10, led by the one-item
		// order.
		order(1);
		orders.onRefresh((BasePullUpLin) orders.findViewById(R.id.refresh_lin));
		await(() -> list.getCount() == 10);
		assertEquals("1 items", text(row(orders, R.id.userorder_listview, 0), R.id.userorderinfoitem_ordercount));
	}

	@Test
	public void orderDetailShowsGoodsAmountsAddressAndThePayBar() throws Exception {
		JSONObject o = order(2);
		UserOrderActivity orders = openOrders();
		ListView list = orders.findViewById(R.id.userorder_listview);
		list.performItemClick(row(orders, R.id.userorder_listview, 0), 0, 0);
		UserOrderInfoActivity detail = Robolectric.buildActivity(UserOrderInfoActivity.class, started(orders, UserOrderInfoActivity.class)).setup().get();
		View card = row(detail, R.id.userorderinfo_listview, 0);
		assertEquals("未付款", text(card, R.id.userorderinfo_status));
		assertEquals(detail.getString(R.string.username) + " Wang", text(card, R.id.userorderinfo_name));
		assertEquals(detail.getString(R.string.useraddress) + " BeijingBeijingChaoyangRoad 1", text(card, R.id.userorderinfo_address));
		ViewGroup goods = card.findViewById(R.id.userorderinto_item_lin);
		assertEquals(1, goods.getChildCount());
		assertEquals("蓝色海浪 iPhone 6 硬壳|黑色", text(goods.getChildAt(0), R.id.store_item_item_text1));
		assertEquals(detail.getString(R.string.colorname) + "  黑色", text(goods.getChildAt(0), R.id.store_item_item_text2));
		assertEquals("10.00", text(card, R.id.userorderinfoitem_bottom_text4));
		assertEquals("128.00", text(card, R.id.userorderinfoitem_bottom_text8));
		assertEquals(detail.getString(R.string.orderserial) + " " + o.getString("Serial"), text(card, R.id.userorderinfoitem_bottom_text9));
		assertEquals(detail.getString(R.string.posttime) + " " + o.getString("OrderTime").replace(" ", "  "), text(card, R.id.userorderinfoitem_bottom_text10));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.userorderinfo_bottomRel).getVisibility());
		assertEquals(View.GONE, card.findViewById(R.id.userorderinfo_viewlogistics_lin).getVisibility());
	}

	@Test
	public void cancelThenDeleteAnOrderFromTheList() throws Exception {
		order(1);
		UserOrderActivity orders = openOrders();
		row(orders, R.id.userorder_listview, 0).findViewById(R.id.userorder_giveup).performClick();
		sheetItem(orders.getString(R.string.sure));
		// Cancelling waits for the server reply; the screen's order model then has status "7",
		// shown as 关闭订单, and the pay button turns into delete.
		await(() -> "7".equals(((com.zennelia.caseonly.model.OrderDetail) orders.orders.get(0)).status));
		View row = row(orders, R.id.userorder_listview, 0);
		assertEquals("关闭订单", text(row, R.id.userorderinfoitem_state_in));
		assertEquals(orders.getString(R.string.delorder), text(row, R.id.userorder_pay));

		// Deleting removes the order from the list and from the server's PageList.
		row.findViewById(R.id.userorder_pay).performClick();
		await(() -> ((ListView) orders.findViewById(R.id.userorder_listview)).getCount() == 0);
		assertEquals(0, ((JSONObject) call("/Order/PageList", "userId=" + userId + "&pageIndex=1&pageSize=10&isHide=0&isUnComplete=0"))
				.getJSONArray("List").length());
	}

	@Test
	public void cancelOfAnOrderClosedMeanwhileShowsTheServersReason() throws Exception {
		String primaryId = order(1).getString("PrimaryId");
		UserOrderActivity orders = openOrders();
		// The order is closed on the server first, so the cancel is refused and the server's
		// reason appears as a toast once the dialog closes.
		call("/Order/DoClose", "primaryId=" + primaryId);
		row(orders, R.id.userorder_listview, 0).findViewById(R.id.userorder_giveup).performClick();
		sheetItem(orders.getString(R.string.sure));
		await(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertEquals("该订单无法取消", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shippedOrderShowsItsTrackingLines() throws Exception {
		// server.ship marks the order shipped with tracking code SF1234. The detail screen then
		// hides the pay bar, and the tracking screen lists two lines.
		server.ship(order(1).getString("PrimaryId"), "SF1234");
		UserOrderActivity orders = openOrders();
		((ListView) orders.findViewById(R.id.userorder_listview)).performItemClick(row(orders, R.id.userorder_listview, 0), 0, 0);
		UserOrderInfoActivity detail = Robolectric.buildActivity(UserOrderInfoActivity.class, started(orders, UserOrderInfoActivity.class)).setup().get();
		assertEquals(View.GONE, detail.findViewById(R.id.userorderinfo_bottomRel).getVisibility());
		row(detail, R.id.userorderinfo_listview, 0).findViewById(R.id.userorderinfo_viewlogistics).performClick();
		UserLogisticsActivity track = Robolectric.buildActivity(UserLogisticsActivity.class, started(detail, UserLogisticsActivity.class)).setup().get();
		assertEquals("普通快递", text(track.getWindow().getDecorView(), R.id.logisticsname));
		assertEquals(track.getString(R.string.logisticscode) + "  SF1234", text(track.getWindow().getDecorView(), R.id.logisticscode));
		ListView lines = track.findViewById(R.id.logisticslistview);
		assertEquals(2, lines.getCount());
		assertEquals("已发货", text(row(track, R.id.logisticslistview, 1), R.id.viewlogistics_text1));

		// A new unpaid order appears first after a refresh and offers "Cancel order".
		order(1);
		orders.onRefresh((BasePullUpLin) orders.findViewById(R.id.refresh_lin));
		await(() -> ((ListView) orders.findViewById(R.id.userorder_listview)).getCount() == 2);
		assertEquals("Cancel order", text(row(orders, R.id.userorder_listview, 0), R.id.userorder_giveup));
	}

	private UserOrderPayActivity openPay() throws Exception {
		UserOrderActivity orders = openOrders();
		// Tapping pay on the first row opens the pay screen for that order.
		row(orders, R.id.userorder_listview, 0).findViewById(R.id.userorder_pay).performClick();
		return Robolectric.buildActivity(UserOrderPayActivity.class, started(orders, UserOrderPayActivity.class)).setup().get();
	}

	@Test
	public void payShowsAmountAndBothPaymentsAreRefused() throws Exception {
		JSONObject o = order(1);
		UserOrderPayActivity pay = openPay();
		View screen = pay.getWindow().getDecorView();
		// 69.00 is one item at 59.00 plus 10.00 delivery.
		assertEquals(pay.getString(R.string.goodspay) + " " + pay.getString(R.string.RMB) + "69.00", text(screen, R.id.userorderpay_money));
		assertEquals(pay.getString(R.string.orderserial) + "  " + o.getString("Serial"), text(screen, R.id.userorderpay_num));

		// With no payment test result set, tapping Alipay ends in the 支付失败 toast.
		pay.findViewById(R.id.userorder_pay_zhifubao).performClick();
		await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));

		// no WeChat here: its row is hidden, and a tap that still reaches it is refused
		assertEquals(View.GONE, pay.findViewById(R.id.userorder_pay_weixin).getVisibility());
		pay.findViewById(R.id.userorder_pay_weixin).performClick();
		assertEquals(pay.getString(R.string.weixinNot), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void alipayResultFromTheSdkPicksTheToast() throws Exception {
		order(1);
		UserOrderPayActivity pay = openPay();
		// A result string with resultStatus 8000 gives the 支付结果确认中 toast.
		PayTask.setTestResult("resultStatus={8000};memo={};result={}");
		pay.findViewById(R.id.userorder_pay_zhifubao).performClick();
		await(() -> "支付结果确认中".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void zeroAmountShowsTheCompletedState() {
		// The pay screen is built directly with Money 0.00. Its payment option and text are
		// hidden, and the top bar's right action reads complete and closes the screen.
		Intent paid = new Intent().putExtra("Money", "0.00").putExtra("Serial", "S1").putExtra("TAG", -99).putExtra("PrimaryId", "1");
		UserOrderPayActivity pay = Robolectric.buildActivity(UserOrderPayActivity.class, paid).setup().get();
		assertEquals(View.GONE, pay.findViewById(R.id.userorder_pay_zhifubao).getVisibility());
		assertEquals(View.GONE, pay.findViewById(R.id.userorderpay_text).getVisibility());
		Topbar bar = pay.findViewById(R.id.top_bar);
		assertEquals(pay.getString(R.string.complete), bar.getRightText());
		bar.getRightView().performClick();
		assertTrue(pay.isFinishing());
	}

	@Test
	public void weChatCallbackScreensRunWithTheStandIn() {
		// no WeChat answer comes: the pay result screen waits, the entry screen closes at once
		WXPayEntryActivity payResult = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
		// The pay result screen stays open, while the entry screen finishes at once.
		assertFalse(payResult.isFinishing());
		WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
		assertTrue(entry.isFinishing());
	}
}

/*
 * Drives the store home and its design lists under Robolectric against the shop server: the four
 * tab pages, the phone-model list, recommended designs with the banner, newest, most collected,
 * subjects, a designer's designs and the user's own collection. Page activities expose a static
 * instance, so a test can reach the page the home screen embedded. Lists load asynchronously and
 * page through onLoadMore and onRefresh, so counts are awaited. A cell is bound with getView
 * before loading more because binding reads the page count. AppUtils statics carry the current
 * model, platform and login, and every test resets them. StoreDesignDetailTest reuses appStarted
 * and newUser.
 */
package com.zennelia.caseonly.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dradera.zhenggesha.R;
import com.zennelia.ShopTestBase;
import com.zennelia.request.CollectRequester;
import com.zennelia.request.GoodTabsLoader;
import com.zennelia.request.TabRequester;
import com.zennelia.util.ApiParams;
import com.zennelia.util.AppUtils;
import com.zennelia.util.BasePullUpLin;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** The store home (tab A) and its design lists, against the shop server stand-in. */
public class StoreListsTest extends ShopTestBase {

	@Before
	public void loggedOut() {
		// Logged out, with the model the first pages are loaded for.
		AppUtils.userId = "";
		AppUtils.deviceModel = "Galaxy S6";
		AppUtils.platformCode = "6";
	}

	/** What the main screen loads at start: the phone-model tabs, goods and colours. */
	static void appStarted() {
		// Clearing cachedColors first makes the wait below end on this load, not on colours a
		// previous test left cached.
		AppUtils.cachedColors = null;
		new GoodTabsLoader().start(RuntimeEnvironment.getApplication());
		await(() -> AppUtils.cachedColors != null);
	}

	/** A new shop user, registered over HTTP; returns the user id. */
	static String newUser() throws Exception {
		// Uses the ShopTestBase overload with a fresh mail, so every call gives a new account.
		return newUser(newMail("u"), "Tester");
	}

	@Test
	public void storeHomeShowsFourPagesAndSwitchesTabs() throws Exception {
		allowChildScreens();
		ActivityController<StoreListActivity> c = Robolectric.buildActivity(StoreListActivity.class).setup();
		StoreListActivity home = c.get();
		// The home screen embeds its pages, and the recommended page is reached through its static
		// instance.
		GridView grid = StoreListQualityActivity.instance.findViewById(R.id.storedesign_gridview);
		await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
		assertEquals(4, home.viewPager.getAdapter().getCount());
		assertEquals("Galaxy S6", ((TextView) home.findViewById(R.id.topbar_title)).getText().toString());

		// The tab and the pager follow each other both ways. The selected title turns to the
		// highlight colour and the others go grey.
		home.tabHost.setCurrentTab(2); // a tap on the third title
		assertEquals(2, home.viewPager.getCurrentItem());
		assertEquals(Color.parseColor("#FF4A00"), home.tabTitle3.getCurrentTextColor());
		assertEquals(Color.parseColor("#7B797B"), home.tabTitle1.getCurrentTextColor());

		home.viewPager.setCurrentItem(1); // a swipe to the second page
		assertEquals(1, home.tabHost.getCurrentTab());
		assertEquals(Color.parseColor("#FF4A00"), home.tabTitle2.getCurrentTextColor());

		// the title opens the model list; coming back with another model reloads the pages
		GridView newest = StoreListStoreNewActivity.instance.findViewById(R.id.storedesign_gridview);
		await(() -> newest.getAdapter() != null && newest.getAdapter().getCount() == 10);
		home.findViewById(R.id.topbar_left).performClick();
		assertEquals(StoreTitleListActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		// Pausing and resuming with another model and platform, as the model list leaves them,
		// reloads every page. That model has 2 newest designs and no recommended ones.
		c.pause();
		AppUtils.deviceModel = "Samsung";
		AppUtils.platformCode = "2";
		c.resume();
		assertEquals("Samsung", ((TextView) home.findViewById(R.id.topbar_title)).getText().toString());
		await(() -> newest.getAdapter().getCount() == 2);
		await(() -> grid.getAdapter().getCount() == 0);

		// one page only: a pull-up ends without loading it again
		newest.getAdapter().getView(0, null, newest);
		BasePullUpLin pull = StoreListStoreNewActivity.instance.findViewById(R.id.refresh_lin);
		pullUp(pull);
		// With a single page, the pull-up resets its footer to the idle text without fetching, so
		// the count stays 2.
		await(() -> "上拉加载更多".equals(((TextView) pull.getChildAt(pull.getChildCount() - 1)).getText().toString()));
		assertEquals(2, newest.getAdapter().getCount());

		// closing the store closes its four pages
		c.pause().stop().destroy();
		assertTrue(StoreListQualityActivity.instance.isDestroyed());
		assertTrue(StoreListStoreNewActivity.instance.isDestroyed());
	}

	/** A finger pulling the list up from its bottom, then letting go. */
	static void pullUp(View v) {
		// The finger starts 10 px above the bottom edge. Ten moves of 60 px, 10 ms apart, go 600
		// px up, and it lifts at t + 110 ms.
		long t = SystemClock.uptimeMillis();
		float x = v.getWidth() / 2f, y = v.getHeight() - 10;
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 10; i++) {
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y - 60 * i, 0));
		}
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, y - 600, 0));
	}

	@Test
	public void modelListSetsTheChosenModel() {
		Context app = RuntimeEnvironment.getApplication();
		// Loads the model tabs first, since the list screen shows the loaded tabs.
		new TabRequester().sendTabRequest(app, new AppUtils().buildFullUrl(new AppUtils().tabsPath),
				new ApiParams().newEmptyParams(), null, null, true);
		StoreTitleListActivity list = Robolectric.buildActivity(StoreTitleListActivity.class).setup().get();
		ListView rows = list.findViewById(R.id.store_title_listview);
		assertEquals(3, rows.getAdapter().getCount());
		TextView row = (TextView) rows.getAdapter().getView(2, null, rows).findViewById(R.id.store_title_text);
		assertEquals("Samsung", row.getText().toString());
		// Tapping the third row makes that model current, with its platform code, and closes the
		// list.
		shadowOf(rows).performItemClick(2);
		assertEquals("Samsung", AppUtils.deviceModel);
		assertEquals("2", AppUtils.platformCode);
		assertTrue(list.isFinishing());
	}

	@Test
	public void recommendedShowsDesignsAndScrollingSubjectBanner() {
		StoreListQualityActivity q = Robolectric.buildActivity(StoreListQualityActivity.class).setup().get();
		GridView grid = q.findViewById(R.id.storedesign_gridview);
		// Recommended holds 2 designs, and its banner one dot per subject.
		await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
		LinearLayout dots = q.findViewById(R.id.base_roll_lin);
		assertEquals(2, dots.getChildCount());
		int first = q.gallery.getSelectedItemPosition();
		// Five seconds of main-looper time move the banner on by one, and the second dot turns to
		// the selected drawable.
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		assertEquals(first + 1, q.gallery.getSelectedItemPosition());
		assertEquals(R.drawable.banner_on, shadowOf(dots.getChildAt(1).getBackground()).getCreatedFromResId());

		grid.getAdapter().getView(0, null, grid).findViewById(R.id.gridview_rela).performClick();
		Intent detail = nextScreen(q, StoreListInfoActivity.class);
		assertEquals("Momo", detail.getStringExtra("nickName"));

		// Tapping the banner opens that subject with its design list, 2 designs here.
		shadowOf(q.gallery).performItemClick(q.gallery.getSelectedItemPosition());
		Intent subject = nextScreen(q, StoreListSubjectIntoActivity.class);
		assertEquals("插画", subject.getStringExtra("name"));
		assertEquals(2, ((java.util.List<?>) subject.getSerializableExtra("storeSubjectInto")).size());
	}

	@Test
	public void newestRefreshesAndLoadsMoreUntilTheLastPage() {
		StoreListStoreNewActivity page = Robolectric.buildActivity(StoreListStoreNewActivity.class).setup().get();
		GridView grid = page.findViewById(R.id.storedesign_gridview);
		BasePullUpLin pull = page.findViewById(R.id.refresh_lin);
		// The first page holds 10 designs, and loading more brings all 13.
		await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 10);
		grid.getAdapter().getView(0, null, grid); // binding a cell reads the page count
		page.onLoadMore(pull);
		await(() -> grid.getAdapter().getCount() == 13);
		// A refresh goes back to the first page only. Loading more after it again ends at 13, not
		// 16, so pages are not repeated.
		page.onRefresh(pull);
		await(() -> grid.getAdapter().getCount() == 10);
		page.onLoadMore(pull);
		await(() -> grid.getAdapter().getCount() == 13);
		assertEquals("5001", page.storeList.get(12).designId);

		grid.getAdapter().getView(12, null, grid).findViewById(R.id.gridview_rela).performClick();
		assertEquals("Lina", nextScreen(page, StoreListInfoActivity.class).getStringExtra("nickName"));
	}

	@Test
	public void mostCollectedListsTheMostCollectedFirst() throws Exception {
		// Design 5002 gets two collections and 5004 one, so the most-collected order puts them
		// first and second.
		post("/Shop/AddCollection", "userId=1&designId=5002&skuId=2011");
		post("/Shop/AddCollection", "userId=2&designId=5002&skuId=2011");
		post("/Shop/AddCollection", "userId=1&designId=5004&skuId=2012");
		StoreListStoreCollectActivity page = Robolectric.buildActivity(StoreListStoreCollectActivity.class).setup().get();
		GridView grid = page.findViewById(R.id.storedesign_gridview);
		await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 10);
		assertEquals("5002", page.storeList.get(0).designId);
		assertEquals("5004", page.storeList.get(1).designId);
		grid.getAdapter().getView(0, null, grid);
		// The second page again brings the total to 13.
		page.onLoadMore(page.findViewById(R.id.refresh_lin));
		await(() -> grid.getAdapter().getCount() == 13);

		AppUtils.userId = "1"; // logged in as Lina: the heart is asked for first
		grid.getAdapter().getView(0, null, grid).findViewById(R.id.gridview_rela).performClick();
		assertEquals("5002", ((java.util.List<com.zennelia.caseonly.model.ProductDetail>)
				nextScreen(page, StoreListInfoActivity.class).getSerializableExtra("StoreListInfo")).get(0).designId);
		assertTrue(AppUtils.isLoggedIn);
	}

	@Test
	public void subjectsOpenASubjectsDesigns() {
		StoreListSubjectActivity subjects = Robolectric.buildActivity(StoreListSubjectActivity.class).setup().get();
		ListView rows = subjects.findViewById(R.id.storelist_subject_listview);
		await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
		View row = rows.getAdapter().getView(1, null, rows);
		assertEquals("插画", ((TextView) row.findViewById(R.id.storelist_subject_item_text)).getText().toString());
		// Tapping the second subject's image opens its designs with the subject name as the title.
		row.findViewById(R.id.storelist_subject_item_image).performClick();

		Intent intent = nextScreen(subjects, StoreListSubjectIntoActivity.class);
		StoreListSubjectIntoActivity into = Robolectric.buildActivity(StoreListSubjectIntoActivity.class, intent).setup().get();
		assertEquals("插画", ((TextView) into.findViewById(R.id.topbar_title)).getText().toString());
		GridView grid = into.findViewById(R.id.storedesign_gridview);
		assertEquals(2, grid.getAdapter().getCount());
		grid.getAdapter().getView(1, null, grid).findViewById(R.id.gridview_rela).performClick();
		// The intent carries the design list, whose first entry is the tapped design.
		assertEquals("5003", ((java.util.List<com.zennelia.caseonly.model.ProductDetail>)
				nextScreen(into, StoreListInfoActivity.class).getSerializableExtra("StoreListInfo")).get(0).designId);
	}

	@Test
	public void designersDesignsArePagedWithoutRepeats() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreListDesignActivity.class)
				.putExtra("userId", "2").putExtra("NickName", "Momo").putExtra("Description", "插画师").putExtra("headUrl", "");
		StoreListDesignActivity page = Robolectric.buildActivity(StoreListDesignActivity.class, intent).setup().get();
		assertEquals("Momo", ((TextView) page.findViewById(R.id.topbar_title)).getText().toString());
		assertEquals("插画师", ((TextView) page.findViewById(R.id.storelistdesign_des)).getText().toString());
		GridView grid = page.findViewById(R.id.storedesign_gridview);
		await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 10);
		grid.getAdapter().getView(0, null, grid);
		// The designer has 11 designs, so the second page adds only one and repeats nothing from
		// the first.
		page.onLoadMore(page.findViewById(R.id.refresh_lin));
		await(() -> grid.getAdapter().getCount() > 10);
		assertEquals(11, grid.getAdapter().getCount());
		assertEquals("5013", page.dataList.get(10).designId);

		grid.getAdapter().getView(10, null, grid).findViewById(R.id.gridview_rela).performClick();
		// A designer's list opens the detail with collect -1.
		assertEquals(-1, nextScreen(page, StoreListInfoActivity.class).getIntExtra("collect", 0));
	}

	@Test
	public void myCollectionIsPagedAndReloadsWhenADesignIsUncollected() throws Exception {
		appStarted();
		String me = newUser();
		// Collects the eleven designs 5001 to 5011.
		for (int d = 5001; d <= 5011; d++) {
			post("/Shop/AddCollection", "userId=" + me + "&designId=" + d + "&skuId=");
		}
		AppUtils.userId = me;
		android.app.Activity user = Robolectric.buildActivity(android.app.Activity.class).setup().get();
		// CollectRequester fetches the first page of 10 and starts the collection screen with it,
		// so the grid is full without a further wait.
		new CollectRequester().postCollect(user, me, 1, 10, null, new Intent(user, StoreListUserCollectActivity.class), false);
		ActivityController<StoreListUserCollectActivity> c = Robolectric.buildActivity(StoreListUserCollectActivity.class,
				nextScreen(user, StoreListUserCollectActivity.class)).setup();
		StoreListUserCollectActivity page = c.get();
		GridView grid = page.findViewById(R.id.storedesign_gridview);
		assertEquals(10, grid.getAdapter().getCount());
		grid.getAdapter().getView(0, null, grid);
		page.onLoadMore(page.findViewById(R.id.refresh_lin));
		await(() -> grid.getAdapter().getCount() == 11);
		// The collection lists the newest first, so 5001, the oldest, is the 11th and arrives with
		// the second page.
		assertEquals("5001", page.collectInfos.get(10).designId);

		// open the newest collected design, then uncollect it on its detail screen
		grid.getAdapter().getView(0, null, grid).findViewById(R.id.gridview_rela).performClick();
		Intent detail = nextScreen(page, StoreListInfoActivity.class);
		c.pause();
		StoreListInfoActivity info = Robolectric.buildActivity(StoreListInfoActivity.class, detail).setup().get();
		StoreDesignDetailTest.row(info).findViewById(R.id.storelistinfo_collect).performClick();
		await(() -> !AppUtils.isLoggedIn);
		c.resume();
		await(() -> grid.getAdapter().getCount() == 10);
		assertEquals("5010", page.collectInfos.get(0).designId);
	}

	@Test
	public void newestTellsWhenTheShopCannotBeReached() {
		// An unreachable base URL. It is restored in finally so later tests reach the server.
		System.setProperty("caseonly.baseUrl", "http://127.0.0.1:1");
		try {
			StoreListStoreNewActivity page = Robolectric.buildActivity(StoreListStoreNewActivity.class).setup().get();
			await(() -> page.getString(R.string.POSTFAIL).equals(ShadowToast.getTextOfLatestToast()));
			// A failed first load toasts POSTFAIL and never sets an adapter.
			assertEquals(null, ((GridView) page.findViewById(R.id.storedesign_gridview)).getAdapter());
		} finally {
			System.setProperty("caseonly.baseUrl", server.baseUrl);
		}
	}
}

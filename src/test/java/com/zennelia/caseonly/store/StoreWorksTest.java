/*
 * Exercises the my-works grid and a work's detail screen under Robolectric, with every request
 * going to the HTTP endpoints that post() also reaches. Each test signs in a fresh user, saves
 * works through /Works/Add and /Works/Upload, opens the grid the way the app's requester does,
 * then follows the recorded intents into the detail screen. Activities are built by hand from the
 * intents that a starting activity's shadow recorded, and results are handed back with
 * receiveResult, since nothing delivers them on its own. Most checks compare what the UI shows
 * with what the server's lists report.
 */
package com.zennelia.caseonly.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dradera.zhenggesha.R;
import com.zennelia.ShopTestBase;
import com.zennelia.caseonly.user.UserAddressListEditActivity;
import com.zennelia.caseonly.user.UserCouponsHowActivity;
import com.zennelia.request.DesignRequester;
import com.zennelia.util.AppUtils;
import com.zennelia.util.LoadingDialogHelper;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** My works and a work's detail, against the shop server stand-in. */
public class StoreWorksTest extends ShopTestBase {
	/**
	 * Sent URL-encoded as the picture of every saved work; the tests need the upload to succeed
	 * and never read the picture back.
	 */
	private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";
	/**
	 * Id of this test's fresh account, used as the owner in every request and as the grid's user.
	 */
	private String me;

	@Before
	public void signedIn() throws Exception {
		// A new account per test keeps the work counts asserted below (10, 11, 12) free of works
		// saved by other tests.
		me = StoreListsTest.newUser();
		// The screens read the signed-in user from static AppUtils fields, so they are set
		// directly here; the cleared address makes the first buy go to the address editor.
		AppUtils.userId = me;
		AppUtils.currentAddressInfo = null;
	}

	/** A saved work (an iPhone 6 case, white, hard), created and uploaded as the designer saves it. */
	private String work() throws Exception {
		// Goods 101, colour 2, build 1 and one user image fix the price, model and colour that the
		// detail test later expects.
		JSONObject v = new JSONObject(post("/Works/Add", "userId=" + me + "&goodsid=101&color=2&build=1&userImgNum=1"))
				.getJSONObject("Value");
		// The first Source entry's SaveId ties the upload to the work just added; the base64 text
		// is URL-encoded because a '+' would otherwise be read as a space in the form body.
		post("/Works/Upload", "saveId=" + v.getJSONArray("Source").getJSONObject(0).getString("SaveId")
				+ "&base64=" + URLEncoder.encode(PNG, StandardCharsets.UTF_8.name()));
		return v.getString("WorksId");
	}

	/** My works, opened as "Me" opens them. */
	private ActivityController<StoreDesignActivity> myWorks() {
		// A bare activity acts as the caller: the requester fetches page 1 with 10 per page, then
		// starts the given intent from it, and that intent builds the real grid screen.
		Activity user = Robolectric.buildActivity(Activity.class).setup().get();
		Intent intent = new Intent(user, StoreDesignActivity.class).putExtra("UserId", me);
		new DesignRequester().fetchDesignListAndOpen(user, me, 1, 10, new LoadingDialogHelper().showLoadingDialog(user), intent);
		return Robolectric.buildActivity(StoreDesignActivity.class, nextScreen(user, StoreDesignActivity.class)).setup();
	}

	/** The started screen's intent and request code. */
	private static ShadowActivity.IntentForResult nextForResult(Activity from, Class<?> expected) {
		// A one-element array lets the lambda store the polled intent, since a lambda can only
		// capture effectively final locals.
		ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
		// Each poll takes an entry off the shadow's queue, so an earlier start aimed at another
		// class is dropped rather than returned later.
		await(() -> (next[0] = shadowOf(from).getNextStartedActivityForResult()) != null
				&& next[0].intent.getComponent().getClassName().equals(expected.getName()));
		return next[0];
	}

	private static View row(StoreDIYInfoActivity diy) {
		// Idling the main looper lets the list lay out its rows; otherwise getChildAt(0) can be
		// null.
		shadowOf(Looper.getMainLooper()).idle();
		return ((ListView) diy.findViewById(R.id.storediy_listview)).getChildAt(0);
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	@Test
	public void myWorksArePagedAndADeletedWorkLeavesTheGrid() throws Exception {
		// The first work saved is the oldest, so once the list is complete it sits last.
		String first = work();
		// With this loop there are 11 works, one more than a page of 10.
		for (int i = 0; i < 10; i++) {
			work();
		}
		StoreDesignActivity works = myWorks().get();
		GridView grid = works.findViewById(R.id.storedesign_gridview);
		assertEquals(10, grid.getAdapter().getCount());
		// Pull-down reloads page 1 newest first, so the 12th work becomes entry 0, and pull-up
		// then appends the next page until all 12 are shown.
		String latest = work(); // the 12th, saved meanwhile: a pull-down shows it, then a pull-up the rest
		works.onRefresh(works.findViewById(R.id.refresh_lin));
		await(() -> latest.equals(((com.zennelia.caseonly.model.TextRecord) works.designInfos.get(0)).worksId));
		works.onLoadMore(works.findViewById(R.id.refresh_lin));
		await(() -> grid.getAdapter().getCount() == 12);

		// Opens the newest work, at position 0.
		grid.getAdapter().getView(0, null, grid).findViewById(R.id.gridview_rela).performClick();
		ShadowActivity.IntentForResult open = nextForResult(works, StoreDIYInfoActivity.class);
		assertEquals(2, open.requestCode);
		StoreDIYInfoActivity diy = Robolectric.buildActivity(StoreDIYInfoActivity.class, open.intent).setup().get();
		// On a detail opened from the grid, this button deletes the work and finishes the screen.
		row(diy).findViewById(R.id.storediybuy_editinfo).performClick(); // delete
		await(diy::isFinishing);
		// The finished detail's result code and data are passed back to the grid by hand, which is
		// how the grid learns of the deletion.
		shadowOf(works).receiveResult(open.intent, shadowOf(diy).getResultCode(), shadowOf(diy).getResultIntent());
		// 12 minus the deleted work leaves 11, and the oldest work moves from index 11 to index
		// 10.
		assertEquals(11, grid.getAdapter().getCount());
		assertEquals(first, ((com.zennelia.caseonly.model.TextRecord) works.designInfos.get(10)).worksId);
		// The server count shows the deletion was made on the server and not only in the grid.
		assertTrue(post("/Works/List", "uid=" + me + "&pageSize=20").contains("\"Count\":11"));
	}

	@Test
	public void workDetailBuysAddsToCartAndShowsTheProduct() throws Exception {
		work();
		StoreDesignActivity works = myWorks().get();
		GridView grid = works.findViewById(R.id.storedesign_gridview);
		grid.getAdapter().getView(0, null, grid).findViewById(R.id.gridview_rela).performClick();
		StoreDIYInfoActivity diy = Robolectric.buildActivity(StoreDIYInfoActivity.class,
				nextForResult(works, StoreDIYInfoActivity.class).intent).setup().get();
		View row = row(diy);
		// These four labels come from the goods data of the work saved by work().
		assertEquals("RMB49.00", text(row, R.id.storediybuy_price));
		assertEquals("Apple iPhone 6", text(row, R.id.storediybuy_sjk));
		assertEquals("Colour", text(row, R.id.storediybuy_name_text));
		assertEquals("白色", text(row, R.id.storediybuy_name));

		// Add-to-cart opens the cart with request code 3, and the server cart then holds SKU 1012.
		diy.findViewById(R.id.storediy_intocar).performClick();
		ShadowActivity.IntentForResult cart = nextForResult(diy, StoreCarInfoActivity.class);
		assertEquals(3, cart.requestCode);
		assertTrue(post("/Cart/List", "userid=" + me).contains("\"SkuId\":\"1012\""));

		// Clearing the queued starts ensures that nextScreen sees only what the buy clicks start.
		shadowOf(diy).clearNextStartedActivities();
		// With no address yet, buy sends the user to the address editor; after an address is added
		// on the server, a second buy reaches the confirm screen with NowBuy set to -1.
		diy.findViewById(R.id.storediy_buy).performClick();
		nextScreen(diy, UserAddressListEditActivity.class);
		post("/Address/Add", "userid=" + me + "&Name=Ann&phone=13800000000&address1=Road 1");
		diy.findViewById(R.id.storediy_buy).performClick();
		Intent confirm = nextScreen(diy, StoreDIYInfoIntoActivity.class);
		assertEquals(-1, confirm.getIntExtra("NowBuy", 0));

		// The product-info button opens the info page with the work's SKU.
		row.findViewById(R.id.storediybuy_checkinfo).performClick();
		Intent info = nextScreen(diy, UserCouponsHowActivity.class);
		assertEquals("1012", info.getStringExtra("SKUID"));
	}

	/** The work's detail as the designer opens it right after saving the work. */
	private StoreDIYInfoActivity justSaved(String worksId) {
		// openDesignOne gets the works id, SKU "1012", 0 and null, and the detail is built from
		// the intent it starts.
		Activity design = Robolectric.buildActivity(Activity.class).setup().get();
		new DesignRequester().openDesignOne(design, worksId, "1012", 0, null);
		return Robolectric.buildActivity(StoreDIYInfoActivity.class, nextScreen(design, StoreDIYInfoActivity.class))
				.setup().get();
	}

	@Test
	public void justSavedWorkLeadsToMyDesignsOrBackToShopping() throws Exception {
		String saved = work();
		StoreDIYInfoActivity diy = justSaved(saved);
		View row = row(diy);
		// In this mode the first row button reads the modify string, where the grid's detail uses
		// the same button to delete.
		assertEquals(diy.getString(R.string.modify), text(row, R.id.storediybuy_editinfo));
		// Share starts no activity at all.
		row.findViewById(R.id.storediy_share).performClick();
		assertEquals(null, shadowOf(diy).getNextStartedActivity());

		// The my-work link opens the grid and finishes the detail, and the grid then shows the one
		// saved work.
		row.findViewById(R.id.storediybuy_mywork_lin).performClick();
		Intent mine = nextScreen(diy, StoreDesignActivity.class);
		assertTrue(diy.isFinishing());
		StoreDesignActivity works = Robolectric.buildActivity(StoreDesignActivity.class, mine).setup().get();
		assertEquals(1, ((GridView) works.findViewById(R.id.storedesign_gridview)).getAdapter().getCount());

		// A second detail for the same work; its again button only finishes the screen.
		StoreDIYInfoActivity again = justSaved(saved);
		row(again).findViewById(R.id.storediybuy_againinfo).performClick();
		assertTrue(again.isFinishing());
	}

	@Test
	public void deletingAWorkGoneElsewhereStaysWithAToast() throws Exception {
		String id = work();
		StoreDesignActivity works = myWorks().get();
		GridView grid = works.findViewById(R.id.storedesign_gridview);
		grid.getAdapter().getView(0, null, grid).findViewById(R.id.gridview_rela).performClick();
		StoreDIYInfoActivity diy = Robolectric.buildActivity(StoreDIYInfoActivity.class,
				nextForResult(works, StoreDIYInfoActivity.class).intent).setup().get();
		// Removes the work on the server while its detail is still open.
		post("/Works/Delete", "worksId=" + id); // deleted on another device
		row(diy).findViewById(R.id.storediybuy_editinfo).performClick();
		// The server's refusal shows up as a toast, and the detail stays open instead of returning
		// a delete result.
		await(() -> "作品不存在".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(!diy.isFinishing());
	}
}

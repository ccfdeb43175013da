/*
 * Exercises the case-choosing flow in Robolectric against the test server: the device grid on tab
 * B, a device's case list, a case's detail page with its picture gallery and colour strip, and the
 * hand-off to the designer. Helpers chain the screens by tapping a row, taking the intent that
 * screen started and building the next activity from it, so each step sees exactly what the
 * previous one sent. Network failure is simulated in two ways: by clearing the active network, or
 * by pointing the base URL system property at a port where nothing answers. The After hook undoes
 * both, so later tests start online.
 */
package com.zennelia.caseonly.diy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dradera.zhenggesha.R;
import com.zennelia.ShopTestBase;
import com.zennelia.caseonly.design.activity.DesignActivity;
import com.zennelia.util.AppUtils;
import com.zennelia.util.FileCache;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Tab B's device grid, the device's cases, a case's detail and colour, and the way to the designer. */
public class ChooseCaseTest extends ShopTestBase {
	private final Application app = RuntimeEnvironment.getApplication();
	private NetworkInfo network;

	@After
	public void online() {
		// The network is only saved when offline() ran; a test that stayed online has nothing to
		// restore.
		if (network != null) {
			shadowOf(connectivity()).setActiveNetworkInfo(network);
		}
		// This also undoes a base URL that a test pointed at a dead port. The retry test calls
		// this method mid-test to come back online.
		System.setProperty("caseonly.baseUrl", server.baseUrl);
	}

	private ConnectivityManager connectivity() {
		return (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	private void offline() {
		// Saves the current network so that online() can put it back.
		network = connectivity().getActiveNetworkInfo();
		shadowOf(connectivity()).setActiveNetworkInfo(null);
	}

	private boolean cached(int name) {
		// Returns true only if the cache file reads and parses as a JSON object. A missing file or
		// partial content throws and counts as not cached.
		try {
			new JSONObject(new FileCache().readCacheFile(app, app.getString(name)));
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/** The app's main screen prefetches the catalogue into the cache; the last file it writes is the style list. */
	private void startApp() {
		CaseonlyMain main = Robolectric.buildActivity(CaseonlyMain.class).setup().get();
		main.killOnFinish = false;
		await(() -> cached(R.string.CACHE_STYLELIST));
	}

	/** Tab B: the intent CaseonlyMain gives its second tab. */
	private DIYChoiseDeviceActivity openTabB() {
		return Robolectric.buildActivity(DIYChoiseDeviceActivity.class,
				new Intent(app, DIYChoiseDeviceActivity.class)).setup().get();
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static void tap(AdapterView<?> list, int position) {
		// The position serves as the child index and the item id, so this only reaches rows
		// already laid out with the first row at the top.
		list.performItemClick(list.getChildAt(position), position, position);
	}

	private DIYChoiseCaseActivity openCases(DIYChoiseDeviceActivity devices, int position) {
		AdapterView<?> grid = (AdapterView<?>) devices.findViewById(R.id.diychoisedevice_gridview);
		tap(grid, position);
		// The next screen may start only after a reply arrives. The test polls with peek, which
		// leaves the intent queued, and then takes it with getNext.
		await(() -> shadowOf(devices).peekNextStartedActivity() != null);
		Intent next = shadowOf(devices).getNextStartedActivity();
		assertEquals(DIYChoiseCaseActivity.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(DIYChoiseCaseActivity.class, next).setup().get();
	}

	private DIYChoiseCaseInfoActivity openFirstCase() {
		startApp();
		DIYChoiseCaseActivity cases = openCases(openTabB(), 1);
		tap((ListView) cases.findViewById(R.id.diychoisecase_listview), 0);
		Intent next = shadowOf(cases).getNextStartedActivity();
		DIYChoiseCaseInfoActivity info = Robolectric.buildActivity(DIYChoiseCaseInfoActivity.class, next).setup().get();
		// Runs the work the detail screen posted during setup before the test reads its rows.
		shadowOf(Looper.getMainLooper()).idle();
		return info;
	}

	private static View colourButton(View row, int i) {
		// Takes the i-th child of the colour strip and, inside it, the text view the tests click.
		return ((LinearLayout) row.findViewById(R.id.choisecaseinfo_lin)).getChildAt(i)
				.findViewById(R.id.choisecaseinfo_item_text);
	}

	@Test
	public void deviceGridLoadsWhenNothingIsCached() {
		// Created only: the reply is handled once the main looper runs.
		ActivityController<DIYChoiseDeviceActivity> tabB = Robolectric.buildActivity(
				DIYChoiseDeviceActivity.class, new Intent(app, DIYChoiseDeviceActivity.class)).create();
		DIYChoiseDeviceActivity devices = tabB.get();
		Dialog loading = ShadowDialog.getLatestDialog();
		// Before start the request has gone out but no reply has been handled, so the loading
		// dialog is up and the retry area is still visible.
		assertTrue(loading.isShowing());
		assertEquals(View.VISIBLE, devices.findViewById(R.id.diychoisedevice_re).getVisibility());
		assertEquals(View.GONE, devices.findViewById(R.id.topbar_left).getVisibility());

		tabB.start().resume().visible();
		AdapterView<?> grid = (AdapterView<?>) devices.findViewById(R.id.diychoisedevice_gridview);
		// Polls until the reply has filled the grid with its three cells.
		await(() -> grid.getChildCount() == 3);
		assertFalse(loading.isShowing());
		assertEquals(View.VISIBLE, grid.getVisibility());
		assertEquals(View.GONE, devices.findViewById(R.id.diychoisedevice_re).getVisibility());
		assertEquals("Apple", text(grid.getChildAt(1), R.id.diychoisedevice_item_text));
	}

	@Test
	public void retryLoadsTheGridAfterAnOfflineStart() {
		offline();
		DIYChoiseDeviceActivity devices = openTabB();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// With no active network the screen fails during setup: the dialog is already closed and
		// the failure toast is shown.
		assertEquals(app.getString(R.string.POSTFAIL), ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, devices.findViewById(R.id.diychoisedevice_re).getVisibility());

		// online, but the shop can't be reached: the retry's loading dialog closes again
		online();
		// The test is back online, but requests now go to loopback port 1, where the connection is
		// expected to fail.
		System.setProperty("caseonly.baseUrl", "http://127.0.0.1:1");
		devices.findViewById(R.id.diychoisedevice_image).performClick();
		Dialog loading = ShadowDialog.getLatestDialog();
		// The failed retry must still close its dialog; otherwise this await never succeeds.
		await(() -> !loading.isShowing());
		System.setProperty("caseonly.baseUrl", server.baseUrl);
		// A second press of the same retry image goes to the working server and fills the grid.
		devices.findViewById(R.id.diychoisedevice_image).performClick();
		AdapterView<?> grid = (AdapterView<?>) devices.findViewById(R.id.diychoisedevice_gridview);
		await(() -> grid.getChildCount() == 3);
		assertEquals(View.GONE, devices.findViewById(R.id.diychoisedevice_re).getVisibility());
	}

	@Test
	public void deviceTapListsItsCases() {
		startApp();
		DIYChoiseDeviceActivity devices = openTabB();
		DIYChoiseCaseActivity cases = openCases(devices, 1);
		await(() -> !ShadowDialog.getLatestDialog().isShowing());

		ListView list = (ListView) cases.findViewById(R.id.diychoisecase_listview);
		assertEquals(2, list.getChildCount());
		assertEquals("iPhone 6", text(list.getChildAt(0), R.id.choisecaseitem_name));
		assertEquals("RMB49.00", text(list.getChildAt(0), R.id.choisecaseitem_price));
		assertEquals("iPhone 6 Plus", text(list.getChildAt(1), R.id.choisecaseitem_name));
		assertEquals("RMB55.00", text(list.getChildAt(1), R.id.choisecaseitem_price));
	}

	@Test
	public void offlineDeviceTapListsTheCachedSearch() {
		startApp();
		DIYChoiseDeviceActivity devices = openTabB();
		offline();
		// The cache holds the prefetched search of the first tab ("all").
		ListView list = (ListView) openCases(devices, 2).findViewById(R.id.diychoisecase_listview);
		assertEquals(3, list.getChildCount());
		assertEquals("Galaxy S6", text(list.getChildAt(2), R.id.choisecaseitem_name));
	}

	@Test
	public void deviceTapWhenTheServerIsDownShowsTheError() throws Exception {
		startApp();
		DIYChoiseDeviceActivity devices = openTabB();
		int port;
		// Binding port 0 picks a free loopback port. Closing it at once leaves a port with no
		// listener, so the request fails on connect.
		try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			port = closed.getLocalPort();
		}
		System.setProperty("caseonly.baseUrl", "http://127.0.0.1:" + port);
		tap((AdapterView<?>) devices.findViewById(R.id.diychoisedevice_gridview), 1);

		await(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertEquals(app.getString(R.string.POSTFAIL), ShadowToast.getTextOfLatestToast());
		// A failed request must not open the case list.
		assertNull(shadowOf(devices).getNextStartedActivity());
	}

	@Test
	public void caseDetailScrollsItsPicturesAndSwitchesColour() {
		DIYChoiseCaseInfoActivity info = openFirstCase();
		View row = ((ListView) info.findViewById(R.id.diychoisecaseinfo_listview)).getChildAt(0);
		assertEquals("iPhone 6", text(row, R.id.choisecaseinfo_name));
		assertEquals("4.7英寸", text(row, R.id.choisecaseinfo_dec));
		assertEquals("RMB 49.00", text(row, R.id.choisecaseinfo_price));
		assertEquals("Colour: iPhone 6 黑色 硬壳", text(row, R.id.choisecaseinfo_color));
		assertEquals(3, ((LinearLayout) row.findViewById(R.id.choisecaseinfo_lin)).getChildCount());
		// The gallery starts on the first picture of the first colour.
		assertEquals(server.baseUrl + "/img/case1011_1.png", info.gallery.getSelectedItem());

		// the row built again (a data change) leaves one picture step every 5 s
		ListView list = (ListView) info.findViewById(R.id.diychoisecaseinfo_listview);
		((BaseAdapter) list.getAdapter()).notifyDataSetChanged();
		shadowOf(Looper.getMainLooper()).idle();
		row = list.getChildAt(0);
		// Advancing five seconds must fire exactly one step, from picture 1 to picture 2. A
		// duplicate timer left by the rebuild would move it further.
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		assertEquals(server.baseUrl + "/img/case1011_2.png", info.gallery.getSelectedItem());

		colourButton(row, 1).performClick();
		assertEquals("Colour: iPhone 6 白色 硬壳", text(row, R.id.choisecaseinfo_color));
		// Picking colour 1 resets the gallery to that colour's first picture.
		assertEquals(server.baseUrl + "/img/case1012_1.png", info.gallery.getSelectedItem());
	}

	@Test
	public void toDesignOpensTheDesignerWithTheChosenCase() {
		DIYChoiseCaseInfoActivity info = openFirstCase();
		View row = ((ListView) info.findViewById(R.id.diychoisecaseinfo_listview)).getChildAt(0);
		// Index 2 is the third colour button.
		colourButton(row, 2).performClick();
		info.findViewById(R.id.choisecaseinfo_todesign).performClick();

		Intent next = shadowOf(info).getNextStartedActivity();
		assertEquals(DesignActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("101", next.getStringExtra("EXTRA_GOOD_ID"));
		// goods, ColorId and BuildId of the red soft case, and the user id
		assertEquals(Arrays.asList("101", "3", "2", AppUtils.userId), AppUtils.workUploadParams);
	}
}

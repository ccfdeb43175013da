/*
 * Drives DesignActivity end to end. open runs the main screen's start (the catalogue prefetch and,
 * when asked, a saved login), loads goods 101 off the main thread, gives each page two 100x200
 * cells side by side with the downloaded mask, fills AppUtils.workUploadParams and opens the
 * designer. Tests then act through touch events and clicks, answer the album and crop screens with
 * receiveResult, and read cell bitmaps or the saved PNG to check colours. Loading and filtering
 * run on other threads, so checks wait with await, and pixel reads also wait until no FilterThread
 * is alive.
 */
package com.zennelia.caseonly.design;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradera.zhenggesha.R;
import com.zennelia.ShopTestBase;
import com.zennelia.caseonly.design.activity.CropImageActivity;
import com.zennelia.caseonly.design.activity.DesignActivity;
import com.zennelia.caseonly.design.style.StyleData;
import com.zennelia.caseonly.design.style.StyleManager;
import com.zennelia.caseonly.design.style.StyleOption;
import com.zennelia.caseonly.design.style.StylePage;
import com.zennelia.caseonly.design.view.DesignItemView;
import com.zennelia.caseonly.diy.CaseonlyHelp;
import com.zennelia.caseonly.diy.CaseonlyMain;
import com.zennelia.caseonly.loader.ImageCache;
import com.zennelia.caseonly.loader.StyleLoader;
import com.zennelia.caseonly.model.DesignOneInfo;
import com.zennelia.caseonly.store.StoreDIYInfoActivity;
import com.zennelia.caseonly.user.UserLoginActivity;
import com.zennelia.util.AppUtils;
import com.zennelia.util.StorageUtils;
import com.zennelia.widget.v7.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/**
 * The case designer, opened as "to design" opens it for iPhone 6 (goods 101, colour 1,
 * build 1) after the app's start has fetched and cached the catalogue. The server's style list
 * can carry the page size or the cell list under its blank key, not both; it sends the size, so
 * each page here gets the cells that list would carry (two halves) through the loader's setters.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DesignerTest extends ShopTestBase {
	private Application app;
	private DesignActivity design;

	@Before
	public void reset() {
		app = RuntimeEnvironment.getApplication();
		// Cleared before each test, so a login from an earlier test does not count.
		AppUtils.userId = "";
	}

	/** The app's start (login when asked, catalogue prefetch), the goods list loaded, the designer opened. */
	private DesignActivity open(boolean login) throws Exception {
		if (login) {
			// Saved credentials make the main screen log in at start; open then waits for the id.
			app.getSharedPreferences("userInfo", Activity.MODE_PRIVATE).edit()
					.putString("USEREMAIL", "lina@shop.test").putString("PASSWORD", "lina123").commit();
		}
		CaseonlyMain main = Robolectric.buildActivity(CaseonlyMain.class).setup().get();
		// So that finishing the main screen does not end the process.
		main.killOnFinish = false;
		File cache = app.getCacheDir();
		// The prefetch writes stylelist and goodssearch into the cache directory; with a login,
		// the wait also covers the id being set.
		await(() -> new File(cache, "stylelist").exists() && new File(cache, "goodssearch").exists()
				&& (!login || !AppUtils.userId.isEmpty()));
		String mask = server.baseUrl + "/img/cellmask.png";
		// The goods list, the image preload and the mask download run on a thread of their own
		// that is joined at once, so all three have finished before the pages are edited.
		Thread loader = new Thread(() -> {
			StyleLoader.loadGoodsList(cache + "" + app.getString(R.string.CACHE_GOODSSEARCH), app, true);
			StyleLoader.preloadImages((StyleData) StyleLoader.stylesById.get("101"), true);
			ImageCache.getInstance().download(mask, true);
		});
		loader.start();
		loader.join();
		StyleData good = (StyleData) StyleLoader.stylesById.get("101");
		// Extras and groups together are every page of the goods; each gets the same two cells.
		List<Object> pages = new ArrayList<Object>(good.getExtras());
		pages.addAll(good.getGroups());
		for (Object page : pages) {
			ArrayList<StyleOption> cells = new ArrayList<StyleOption>();
			for (int i = 0; i < 2; i++) {
				StyleOption cell = new StyleOption();
				// Cells at left 0 and 100, each 100x200, tile a 200x200 page in two halves.
				cell.setLeft(i * 100);
				cell.setTop(0);
				cell.setWidth(100);
				cell.setHeight(200);
				cell.setImageName(mask);
				cells.add(cell);
			}
			((StylePage) page).setItems(cells);
		}
		// Order matters: the goods id, then the two 1s, then the user id at index 3, the entry
		// aRefusedUploadShowsTheServersReason overwrites.
		AppUtils.workUploadParams.clear();
		AppUtils.workUploadParams.add("101");
		AppUtils.workUploadParams.add("1");
		AppUtils.workUploadParams.add("1");
		AppUtils.workUploadParams.add(AppUtils.userId);
		Intent intent = new Intent(app, DesignActivity.class).putExtra("EXTRA_GOOD_ID", "101");
		design = Robolectric.buildActivity(DesignActivity.class, intent).setup().get();
		// Lets the designer's posted layout work run before tests look at it.
		idle();
		return design;
	}

	private static void idle() {
		// Runs only tasks that are already due; the simulated clock does not move.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private DesignItemView cell(int i) {
		// Index i of StyleManager's grid views; in these tests cell 1 is the right half, with left
		// 134.
		return (DesignItemView) StyleManager.getInstance().getGridViews().get(i);
	}

	private String photo(String name, int color) throws Exception {
		File f = new File(app.getFilesDir(), name + ".jpg");
		// One flat colour saved as JPEG at quality 95; JPEG shifts colours slightly, which is why
		// colour checks use thresholds, as red() does.
		Bitmap b = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
		b.eraseColor(color);
		try (FileOutputStream out = new FileOutputStream(f)) {
			b.compress(Bitmap.CompressFormat.JPEG, 95, out);
		}
		return f.getAbsolutePath();
	}

	private void tap(View v) {
		long t = SystemClock.uptimeMillis();
		// Down and up at the view's centre, 50 ms apart, sent to the view itself with no move
		// between them.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, v.getWidth() / 2f, v.getHeight() / 2f, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, v.getWidth() / 2f, v.getHeight() / 2f, 0));
		idle();
	}

	/** Moves the finger of a started drag to a point on the screen and lifts it there. */
	private void dropAt(int x, int y) {
		View main = design.findViewById(R.id.main_layout);
		int[] at = new int[2];
		main.getLocationOnScreen(at);
		long t = SystemClock.uptimeMillis();
		for (int k = 0; k < 3; k++) {
			// Two moves, then an up at the same point, 20 ms apart. x and y are screen
			// coordinates; offsetLocation subtracts main_layout's screen position, so a layout at
			// (0, 50) turns (5, 200) into (5, 150).
			MotionEvent e = MotionEvent.obtain(t, t + k * 20, k < 2 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP, x, y, 0);
			e.offsetLocation(-at[0], -at[1]);
			main.dispatchTouchEvent(e);
		}
		idle();
	}

	/** Long-presses a cell under a finger that lifts again before it moves. */
	private void longPressAndLift(View cell) {
		View main = design.findViewById(R.id.main_layout);
		int[] at = new int[2], c = new int[2];
		main.getLocationOnScreen(at);
		cell.getLocationOnScreen(c);
		// The cell's centre in main_layout's coordinates, derived from the two screen positions.
		float x = c[0] - at[0] + cell.getWidth() / 2f, y = c[1] - at[1] + cell.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		main.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// The long click starts the drag while the finger is down; the up comes 600 ms later with
		// no move, at the starting point.
		cell.performLongClick();
		main.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, x, y, 0));
		idle();
	}

	private void dropOn(View target) {
		int[] at = new int[2];
		target.getLocationOnScreen(at);
		// The target's centre on screen, with halves rounded down.
		dropAt(at[0] + target.getWidth() / 2, at[1] + target.getHeight() / 2);
	}

	private void albumReturns(String... paths) {
		// Takes the album intent the designer started and answers it with RESULT_OK and the paths
		// under extra_img_path, the key AlbumActivity's complete button fills.
		Intent album = shadowOf(design).getNextStartedActivity();
		ArrayList<String> list = new ArrayList<String>(java.util.Arrays.asList(paths));
		shadowOf(design).receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra("extra_img_path", list));
	}

	/** Taps the first cell and fills both from the album. */
	private void fillCells(String first, String second) {
		tap(cell(0));
		albumReturns(first, second);
		// Both cells must be empty beforehand, so one tap asks for two photos; the wait ends once
		// each cell has its grid cell.
		await(() -> cell(0).getGridCell() != null && cell(1).getGridCell() != null);
	}

	private int centre(DesignItemView cell) {
		// Centre pixel of the cell's current bitmap.
		Bitmap b = cell.getGridCell().getBitmap();
		return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
	}

	/** The filter thread frees a cell's bitmap before it swaps in the new one: read pixels only after it ends. */
	private static boolean filtering() {
		return Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().equals("FilterThread"));
	}

	private static boolean red(int c) {
		// Loose bounds because the photos are JPEG: strong red, weak green and weak blue.
		return Color.red(c) > 200 && Color.green(c) < 60 && Color.blue(c) < 60;
	}

	private RecyclerView list(int tab, int list) {
		// Clicking a tab button shows its list; idle lets the switch run before the list is read.
		design.findViewById(tab).performClick();
		idle();
		return (RecyclerView) design.findViewById(list);
	}

	private static String get(String path) throws Exception {
		try (InputStream in = new URL(server.baseUrl + path).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	@Test
	public void opensTheChosenCaseWithItsPageAndCells() throws Exception {
		// the cells' bitmap task is held, so no later request for a layout shows the page
		ShadowPausedAsyncTask.overrideExecutor(task -> { });
		open(false);
		assertEquals("iPhone 6", ((TextView) design.findViewById(R.id.topbar_title)).getText().toString());
		// the 200x200 page fits the 320x268 design area: two 134x268 halves, with the downloaded cell mask
		View page = ((ViewGroup) design.findViewById(R.id.style_layout)).getChildAt(0);
		assertEquals(268, page.getWidth());
		assertEquals(268, page.getHeight());
		assertEquals(2, StyleManager.getInstance().getGridViews().size());
		assertEquals(134, cell(1).getWidth());
		assertEquals(268, cell(1).getHeight());
		assertEquals(134f, cell(1).getMetaInfo().displayRect.left, 0f);
		// The mask key is an existing local file, so the mask was downloaded and stored before the
		// page was built.
		assertTrue(new File(cell(0).getMetaInfo().gridMaskKey).exists());
		// the case's frame (CoverFileUrl) lies over the page; the template list is open
		View overlay = design.findViewById(R.id.overlayout);
		assertEquals(268, overlay.getWidth());
		assertNotNull(overlay.getBackground());
		assertEquals(View.VISIBLE, design.findViewById(R.id.style_list).getVisibility());
	}

	@Test
	public void picksATemplateThenAPuzzleGrid() throws Exception {
		open(false);
		RecyclerView templates = (RecyclerView) design.findViewById(R.id.style_list);
		// Two templates are listed; 600 ms of simulated time after choosing the second one runs
		// any work posted with a delay up to that length.
		assertEquals(2, templates.getChildCount());
		templates.getChildAt(1).performClick();
		ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
		assertEquals(1, DesignActivity.selectedIndex);
		assertEquals(2, StyleManager.getInstance().getGridViews().size());
		assertEquals(134, cell(1).getWidth());

		// Opening the puzzle list and picking its first grid sets the static designType to 1 and
		// selectedPosition to 0; the cells keep their 134-pixel width.
		RecyclerView grids = list(R.id.rbtn_puzzle, R.id.puzzle_list);
		assertEquals(View.VISIBLE, grids.getVisibility());
		grids.getChildAt(0).performClick();
		ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
		assertEquals(1, DesignActivity.designType);
		assertEquals(0, DesignActivity.selectedPosition);
		// a puzzle page shows the case cover over it
		assertEquals(268, design.findViewById(R.id.cover).getWidth());
		assertEquals(134, cell(1).getWidth());
	}

	@Test
	public void tappingAnEmptyCellFillsTheEmptyCellsFromTheAlbum() throws Exception {
		open(false);
		// the grid list opened, none chosen: the template page stays
		list(R.id.rbtn_puzzle, R.id.puzzle_list);
		tap(cell(0));
		// peek leaves the intent queued, so albumReturns can still take it.
		Intent album = shadowOf(design).peekNextStartedActivity();
		assertEquals("com.zennelia.caseonly.album.ui.AlbumActivity", album.getComponent().getClassName());
		assertTrue(album.getBooleanExtra("isMultiSelected", false));
		// NEED_COUNT equals the number of empty cells, two.
		assertEquals(2, album.getIntExtra("NEED_COUNT", 0));
		albumReturns(photo("red", Color.RED), photo("blue", Color.BLUE));
		await(() -> cell(1).getGridCell() != null);
		assertTrue(cell(0).getMetaInfo().path.endsWith("red.jpg"));
		assertTrue(cell(1).getMetaInfo().path.endsWith("blue.jpg"));
		assertTrue(red(centre(cell(0))));
	}

	@Test
	public void photoStripAddsPhotosDragsOneIntoACellAndDeletesAll() throws Exception {
		open(false);
		RecyclerView strip = list(R.id.rbtn_photo, R.id.photo_list);
		// At first the strip holds only its add item; clicking it asks the album for any number of
		// photos (-1).
		assertEquals(1, strip.getChildCount());
		strip.getChildAt(0).performClick();
		Intent album = shadowOf(design).peekNextStartedActivity();
		assertEquals(-1, album.getIntExtra("NEED_COUNT", 0));
		albumReturns(photo("green", Color.GREEN), photo("blue", Color.BLUE), photo("red", Color.RED));
		// The wait shows the returned photos also filled the cells; the swap further down shows
		// that cell 0 held green.
		await(() -> cell(1).getGridCell() != null);
		// add, the photos, delete
		assertEquals(5, strip.getChildCount());
		// Child 3 is the third photo, red; its thumb's long click starts a drag that ends on cell
		// 1.
		strip.getChildAt(3).findViewById(R.id.imgThumb).performLongClick();
		dropOn(cell(1));
		assertTrue(cell(1).getMetaInfo().path.endsWith("red.jpg"));
		assertNotNull(cell(1).getGridCell());
		// a cell dragged after it swaps with the target
		cell(0).performLongClick();
		dropOn(cell(1));
		assertTrue(cell(0).getMetaInfo().path.endsWith("red.jpg"));
		assertTrue(cell(1).getMetaInfo().path.endsWith("green.jpg"));
		// a cell let go before it moved, then a photo dropped on empty space: no cell is emptied
		longPressAndLift(cell(0));
		strip.getChildAt(2).findViewById(R.id.imgThumb).performLongClick();
		dropAt(5, 200);
		assertTrue(cell(0).getMetaInfo().path.endsWith("red.jpg"));
		// The last child, delete, clears the photos and leaves only the add item.
		strip.getChildAt(4).performClick();
		idle();
		assertEquals(1, strip.getChildCount());
	}

	@Test
	public void draggingACellSwapsItOrClearsItOnEmptySpace() throws Exception {
		open(false);
		fillCells(photo("red", Color.RED), photo("blue", Color.BLUE));
		// Dragging cell 0 onto cell 1 swaps their photos.
		cell(0).performLongClick();
		dropOn(cell(1));
		assertTrue(cell(0).getMetaInfo().path.endsWith("blue.jpg"));
		assertTrue(cell(1).getMetaInfo().path.endsWith("red.jpg"));
		cell(1).performLongClick();
		// Dropped on empty space, the dragged cell loses both its path and its bitmap; the other
		// cell keeps its own.
		dropAt(5, 200);
		assertNull(cell(1).getMetaInfo().path);
		assertNull(cell(1).getGridCell());
		assertNotNull(cell(0).getGridCell());
	}

	@Test
	public void cellMenuCropsChangesAndDeletesThePicture() throws Exception {
		open(false);
		String red = photo("red", Color.RED);
		fillCells(red, photo("blue", Color.BLUE));
		View menu = design.findViewById(R.id.pop_menu);
		// Tapping a filled cell shows the cell menu instead of opening the album.
		tap(cell(0));
		assertEquals(View.VISIBLE, menu.getVisibility());
		design.findViewById(R.id.btn_edit).performClick();
		Intent crop = shadowOf(design).getNextStartedActivity();
		assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
		assertEquals(red, crop.getStringExtra("ori_path"));
		// view_width is the cell's on-screen width, 134.
		assertEquals(134, crop.getIntExtra("view_width", 0));
		String saved = crop.getStringExtra("save_path");
		// The crop screen's output is simulated by renaming a yellow JPEG to save_path before
		// answering with REPLACE_ID 0.
		new File(photo("cropped", Color.YELLOW)).renameTo(new File(saved));
		shadowOf(design).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("REPLACE_ID", 0).putExtra("save_path", saved));
		await(() -> saved.equals(cell(0).getGridCell().getPath()));
		// the second cell's crop has a file of its own: after a filter (invert) each cell shows its own crop
		tap(cell(1));
		design.findViewById(R.id.btn_edit).performClick();
		crop = shadowOf(design).getNextStartedActivity();
		String saved1 = crop.getStringExtra("save_path");
		new File(photo("cropped1", Color.MAGENTA)).renameTo(new File(saved1));
		shadowOf(design).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("REPLACE_ID", 1).putExtra("save_path", saved1));
		await(() -> saved1.equals(cell(1).getGridCell().getPath()));
		// Filter child 3 inverts: yellow (255,255,0) becomes blue (0,0,255) in cell 0, and magenta
		// (255,0,255) becomes green (0,255,0) in cell 1, which shows each cell kept its own crop.
		list(R.id.rbtn_filter, R.id.filter_list).getChildAt(3).performClick();
		await(() -> !filtering() && Color.green(centre(cell(1))) > 200);
		assertTrue(Color.blue(centre(cell(0))) > 200 && Color.green(centre(cell(0))) < 60);

		tap(cell(0));
		// Change picture opens the album in single mode for cell 0; the answer under
		// extra_replace_img_path becomes the cell's picture.
		design.findViewById(R.id.btn_change_pic).performClick();
		Intent album = shadowOf(design).getNextStartedActivity();
		assertFalse(album.getBooleanExtra("isMultiSelected", true));
		assertEquals(0, album.getIntExtra("REPLACE_ID", -1));
		String green = photo("green", Color.GREEN);
		shadowOf(design).receiveResult(album, Activity.RESULT_OK, new Intent().putExtra("REPLACE_ID", 0).putExtra("extra_replace_img_path", green));
		await(() -> green.equals(cell(0).getGridCell().getPath()));

		tap(cell(0));
		// Delete hides the menu and empties only the tapped cell.
		design.findViewById(R.id.btn_delete).performClick();
		assertEquals(View.GONE, menu.getVisibility());
		assertNull(cell(0).getGridCell());
		assertNotNull(cell(1).getGridCell());
	}

	@Test
	public void aFilterIsAppliedToEveryCell() throws Exception {
		open(false);
		fillCells(photo("red", Color.RED), photo("blue", Color.BLUE));
		RecyclerView filters = list(R.id.rbtn_filter, R.id.filter_list);
		// The second filter's title; choosing it is checked by cell 1's centre turning grey, with
		// red equal to blue.
		assertEquals("黑白", ((TextView) filters.getChildAt(1).findViewById(R.id.tvTitle)).getText().toString());
		filters.getChildAt(1).performClick();
		await(() -> !filtering() && Color.red(centre(cell(1))) == Color.blue(centre(cell(1))));
		int grey = centre(cell(0));
		assertEquals(Color.red(grey), Color.green(grey));
		// Grey from pure red stays below 200, so the pixel is no longer the photo's red.
		assertTrue(Color.red(grey) < 200);
	}

	@Test
	public void helpShowsThreePagesAndCloses() throws Exception {
		open(false);
		design.findViewById(R.id.design_layout_help).performClick();
		Intent intent = shadowOf(design).getNextStartedActivity();
		assertEquals(CaseonlyHelp.class.getName(), intent.getComponent().getClassName());
		CaseonlyHelp help = Robolectric.buildActivity(CaseonlyHelp.class, intent).setup().get();
		ViewPager pager = (ViewPager) help.findViewById(R.id.help_pages);
		assertEquals(3, pager.getAdapter().getCount());
		// The third page; the pager's last child is taken to be that page, and its close button
		// finishes the help screen.
		pager.setCurrentItem(2);
		idle();
		pager.getChildAt(pager.getChildCount() - 1).findViewById(R.id.help_view_out).performClick();
		assertTrue(help.isFinishing());
	}

	@Test
	public void savingUploadsTheDesignAndOpensTheWork() throws Exception {
		open(true);
		// a grid chosen, then the template list opened with none chosen: the type stays the grid's, which is saved
		list(R.id.rbtn_puzzle, R.id.puzzle_list).getChildAt(0).performClick();
		ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
		list(R.id.rbtn_style, R.id.style_list);
		String red = photo("red", Color.RED);
		fillCells(red, photo("blue", Color.BLUE));
		// a photo gone from the phone after it was placed is saved from the cell's own picture
		new File(red).delete();
		assertEquals(1, DesignActivity.designType);
		// topbar_right saves; the wait covers rendering, the upload and the reply.
		design.findViewById(R.id.topbar_right).performClick();
		await(() -> shadowOf(design).peekNextStartedActivity() != null);
		Intent detail = shadowOf(design).getNextStartedActivity();
		assertEquals(StoreDIYInfoActivity.class.getName(), detail.getComponent().getClassName());
		DesignOneInfo work = (DesignOneInfo) ((List<?>) detail.getSerializableExtra("DesignOneInfos")).get(0);
		assertEquals("101", work.goodsId);
		// the PNG rendered at page size x Margin 2: the two photos side by side
		File[] designs = new File(StorageUtils.getDirPath(app, "designs")).listFiles();
		Bitmap png = BitmapFactory.decodeFile(designs[0].getPath());
		assertEquals(400, png.getWidth());
		// The left cell spans x 0 to 200 of the 400-pixel image, so (100, 200) is its centre and
		// (300, 200) is the right cell's centre.
		assertTrue(red(png.getPixel(100, 200)));
		assertTrue(Color.blue(png.getPixel(300, 200)) > 200);
		// the work is among the user's works on the server
		assertTrue(get("/Works/List?uid=" + AppUtils.userId).contains("\"WorksId\":\"" + work.worksId + "\""));
	}

	@Test
	public void savingWithAnEmptyCellOnlyAsksToFinish() throws Exception {
		open(true);
		tap(cell(0));
		// One photo for two cells, so cell 1 stays empty.
		albumReturns(photo("red", Color.RED));
		await(() -> cell(0).getGridCell() != null);
		design.findViewById(R.id.topbar_right).performClick();
		idle();
		// A toast is shown; nothing is started and no design PNG is written.
		assertEquals("请先完成您的设计再保存", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(design).getNextStartedActivity());
		assertFalse(new File(StorageUtils.getDirPath(app, "designs")).list().length > 0);
	}

	@Test
	public void savingWithoutLoginOpensTheLoginScreen() throws Exception {
		open(false);
		// The works list for uid 1 is read before and after, so an unchanged reply shows that
		// nothing was uploaded.
		String works = get("/Works/List?uid=1");
		fillCells(photo("red", Color.RED), photo("blue", Color.BLUE));
		design.findViewById(R.id.topbar_right).performClick();
		idle();
		Intent login = shadowOf(design).getNextStartedActivity();
		assertEquals(UserLoginActivity.class.getName(), login.getComponent().getClassName());
		// The login intent carries DIY -1.
		assertEquals(-1, login.getIntExtra("DIY", 0));
		assertEquals(works, get("/Works/List?uid=1"));
	}

	@Test
	public void theUploadedDesignKeepsTheFilter() throws Exception {
		open(true);
		fillCells(photo("red", Color.RED), photo("blue", Color.BLUE));
		list(R.id.rbtn_filter, R.id.filter_list).getChildAt(3).performClick();
		// Inverted red falls below 100 in the red channel; the wait also requires the filter
		// thread to have ended.
		await(() -> !filtering() && Color.red(centre(cell(0))) < 100);
		design.findViewById(R.id.topbar_right).performClick();
		await(() -> shadowOf(design).peekNextStartedActivity() != null);
		File[] designs = new File(StorageUtils.getDirPath(app, "designs")).listFiles();
		int inverted = BitmapFactory.decodeFile(designs[0].getPath()).getPixel(100, 200);
		// inverted red is cyan
		assertTrue(Color.red(inverted) < 60 && Color.green(inverted) > 200);
	}

	@Test
	public void aRefusedUploadShowsTheServersReason() throws Exception {
		open(true);
		// the saved login no longer matches a user on the server
		AppUtils.userId = "999";
		AppUtils.workUploadParams.set(3, "999");
		fillCells(photo("red", Color.RED), photo("blue", Color.BLUE));
		design.findViewById(R.id.topbar_right).performClick();
		// The toast carries the server's refusal text, and no work screen opens.
		await(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(design).getNextStartedActivity());
	}
}

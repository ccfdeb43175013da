/*
 * Runs AlbumActivity against an in-memory media store holding three solid-colour photos, then
 * checks the tip text, the selection slots and the result intent in multi-pick and single-pick
 * modes. The provider is registered under the media authority, so MediaStore's external images URI
 * reaches it. The album lists the newest photo first while photos keeps insertion order, so grid
 * position 0 is photos.get(2) (c) and position 2 is photos.get(0) (a); every expected result list
 * follows from that mapping.
 */
package com.zennelia.caseonly.album.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradera.zhenggesha.R;
import com.zennelia.ShopTestBase;
import com.zennelia.caseonly.album.util.AlbumUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The album picker, opened the way the designer opens it. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlbumPickerTest extends ShopTestBase {

	/** Stand-in for the device's media store: one images table, queried the way the platform wraps a selection. */
	public static class Media extends ContentProvider {
		/**
		 * Created in onCreate and kept for the provider's lifetime.
		 */
		SQLiteDatabase db;

		@Override
		public boolean onCreate() {
			// A null path makes SQLiteDatabase.create return an in-memory database, so each
			// provider starts empty.
			db = SQLiteDatabase.create(null);
			db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, bucket_id TEXT,"
					+ " bucket_display_name TEXT, mime_type TEXT, date_modified INTEGER)");
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			// A URI ending in a row id, like the ones insert returns, selects that row alone and
			// ignores the selection; any other URI uses the selection in parentheses, or no WHERE
			// when it is null.
			String id = uri.getLastPathSegment();
			String where = TextUtils.isDigitsOnly(id) ? " WHERE _id=" + id
					: selection == null ? "" : " WHERE (" + selection + ")";
			// rawQuery binds the selection arguments; the sort order is appended as given.
			return db.rawQuery("SELECT " + TextUtils.join(",", projection) + " FROM images" + where
					+ (sort == null ? "" : " ORDER BY " + sort), args);
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			// Row ids run 1, 2, 3 in insertion order and are appended to the URI.
			return ContentUris.withAppendedId(uri, db.insert("images", null, values));
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public int delete(Uri uri, String s, String[] a) {
			// Delete and update report zero rows and change nothing.
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues v, String s, String[] a) {
			return 0;
		}
	}

	/**
	 * Paths in insertion order: a, b, c.
	 */
	private final List<String> photos = new ArrayList<String>();

	/** Three small pictures in the camera album; the album lists the newest first: c, b, a. */
	@Before
	public void mediaStore() throws Exception {
		Robolectric.setupContentProvider(Media.class, "media");
		// Red, green and blue 40x30 PNGs, named a, b and c, in the files directory.
		int[] colours = { Color.RED, Color.GREEN, Color.BLUE };
		for (int i = 0; i < 3; i++) {
			File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), "abc".charAt(i) + ".png");
			Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
			b.eraseColor(colours[i]);
			try (FileOutputStream out = new FileOutputStream(f)) {
				b.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			ContentValues v = new ContentValues();
			v.put(MediaStore.Images.Media.DATA, f.getPath());
			v.put(MediaStore.Images.Media.BUCKET_ID, "77");
			v.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, "Camera");
			v.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
			// Modified times 1000, 1001 and 1002 make c the newest.
			v.put(MediaStore.Images.Media.DATE_MODIFIED, 1000 + i);
			RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
			photos.add(f.getPath());
		}
	}

	/** DesignFragment.openMultiAlbum / openReplaceAlbum's intents. */
	private AlbumActivity open(boolean multi, int count) {
		// Multi mode passes the wanted count as NEED_COUNT, with -1 for no limit; single mode
		// passes a value that comes back as REPLACE_ID.
		Intent i = new Intent(RuntimeEnvironment.getApplication(), AlbumActivity.class);
		i.putExtra("isMultiSelected", multi);
		if (multi) {
			i.putExtra("NEED_COUNT", count);
		} else {
			i.putExtra("REPLACE_ID", count);
		}
		AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, i).setup().get();
		GridView grid = (GridView) album.findViewById(R.id.album_grid);
		// The grid fills asynchronously; waiting for three children makes every photo pickable.
		await(() -> grid.getChildCount() == 3);
		return album;
	}

	/**
	 * Clicks the grid child at the given position; positions count from the newest photo.
	 */
	private static void pick(AlbumActivity album, int position) {
		((GridView) album.findViewById(R.id.album_grid)).getChildAt(position).performClick();
	}

	private static String tip(AlbumActivity album) {
		return ((TextView) album.findViewById(R.id.tv_selected)).getText().toString();
	}

	private static View slot(AlbumActivity album, int i) {
		return ((LinearLayout) album.findViewById(R.id.album_selector)).getChildAt(i);
	}

	private static ArrayList<String> confirm(AlbumActivity album) {
		// The complete button must finish with RESULT_OK and the chosen paths, in slot order,
		// under extra_img_path.
		album.findViewById(R.id.img_complete).performClick();
		assertTrue(album.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(album).getResultCode());
		return shadowOf(album).getResultIntent().getStringArrayListExtra("extra_img_path");
	}

	@Test
	public void fixedSlotsReturnThePickedPaths() {
		// Two fixed slots, so the tip counts the chosen photos against 2.
		AlbumActivity album = open(true, 2);
		assertEquals("Choose 2 photos (0 of 2 chosen)", tip(album));
		assertEquals(2, ((LinearLayout) album.findViewById(R.id.album_selector)).getChildCount());
		pick(album, 0);
		pick(album, 2);
		assertEquals("Choose 2 photos (2 of 2 chosen)", tip(album));
		// Positions 0 and 2 are c and a, so the result is photos 2, then 0.
		assertEquals(Arrays.asList(photos.get(2), photos.get(0)), confirm(album));
	}

	@Test
	public void fullSlotsRefuseMoreAndACancelledSlotTakesTheNextPick() {
		AlbumActivity album = open(true, 2);
		pick(album, 0);
		pick(album, 1);
		// With both slots full, the third pick, a, is refused and the tip stays at 2 of 2.
		pick(album, 2);
		assertEquals("Choose 2 photos (2 of 2 chosen)", tip(album));

		// Cancelling slot 0 frees it and shows its number again; the next pick, a, goes into that
		// freed slot, so the result is a, then b.
		slot(album, 0).findViewById(R.id.imgv_cancle).performClick();
		assertEquals("Choose 2 photos (1 of 2 chosen)", tip(album));
		assertEquals(View.VISIBLE, slot(album, 0).findViewById(R.id.tv_num).getVisibility());
		pick(album, 2);
		assertEquals(Arrays.asList(photos.get(0), photos.get(1)), confirm(album));
	}

	@Test
	public void aPickGoesIntoTheCurrentSlotAndACancelEmptiesThatSlot() {
		AlbumActivity album = open(true, 2);
		pick(album, 0);
		// Tapping slot 0's image makes it the current slot, so the next pick, b, replaces c there
		// instead of filling slot 1.
		slot(album, 0).findViewById(R.id.album_select_image).performClick();
		pick(album, 1);
		assertEquals("Choose 2 photos (1 of 2 chosen)", tip(album));
		assertEquals(Arrays.asList(photos.get(1)), confirm(album));

		album = open(true, 2);
		pick(album, 0);
		// Slot 0 is emptied and slot 1 made current; b goes into slot 1 and is cancelled; a then
		// fills an empty slot and is the only result.
		slot(album, 0).findViewById(R.id.imgv_cancle).performClick();
		slot(album, 1).findViewById(R.id.album_select_image).performClick();
		pick(album, 1);
		slot(album, 1).findViewById(R.id.imgv_cancle).performClick();
		pick(album, 2);
		assertEquals(Arrays.asList(photos.get(0)), confirm(album));
	}

	@Test
	public void unlimitedModeAddsASlotPerPickAndCancelRemovesIt() {
		// -1 means no limit: the tip counts photos only, and each pick adds a slot.
		AlbumActivity album = open(true, -1);
		assertEquals("0 photos chosen", tip(album));
		pick(album, 0);
		pick(album, 1);
		pick(album, 2);
		assertEquals("3 photos chosen", tip(album));

		// Cancelling the middle slot, b, removes the slot itself, leaving c and a in order.
		slot(album, 1).findViewById(R.id.imgv_cancle).performClick();
		assertEquals("2 photos chosen", tip(album));
		assertEquals(2, ((LinearLayout) album.findViewById(R.id.album_selector)).getChildCount());
		assertEquals(Arrays.asList(photos.get(2), photos.get(0)), confirm(album));
	}

	@Test
	public void singlePickReturnsThePhotoForTheCell() {
		AlbumActivity album = open(false, 4);
		// Single mode hides the selection strip; one pick finishes the screen at once.
		assertEquals(View.GONE, album.findViewById(R.id.album_selector_layout).getVisibility());
		pick(album, 1);

		assertTrue(album.isFinishing());
		Intent result = shadowOf(album).getResultIntent();
		assertEquals(Activity.RESULT_OK, shadowOf(album).getResultCode());
		// REPLACE_ID 4 comes back unchanged; the path comes back both as an extra and through the
		// result's data URI.
		assertEquals(4, result.getIntExtra("REPLACE_ID", -1));
		assertEquals(photos.get(1), result.getStringExtra("extra_replace_img_path"));
		assertEquals(photos.get(1), AlbumUtils.getPathFromUri(album, result.getData()));
	}

	@Test
	public void aPhotoDeletedSinceTheListingIsRefused() {
		AlbumActivity album = open(false, 4);
		// The file disappears after the grid was listed; the pick shows the photo_deleted toast
		// and leaves the screen open.
		new File(photos.get(1)).delete();
		pick(album, 1);

		assertFalse(album.isFinishing());
		assertEquals(album.getString(R.string.photo_deleted), ShadowToast.getTextOfLatestToast());
	}
}

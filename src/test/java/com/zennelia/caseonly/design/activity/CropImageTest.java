/*
 * Drives the crop screen through Robolectric with an intent that carries the replace id, the
 * source and target paths and the cell size, then checks what the screen hands back. The open
 * helper writes a solid red photo and starts the screen with its background decode held back. It
 * then releases the decode and waits for the crop view, so every test starts from a laid-out
 * screen. The tests press confirm or cancel, or start without a photo, and read the result code,
 * the result intent and the saved file.
 */
package com.zennelia.caseonly.design.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.dradera.zhenggesha.R;
import com.zennelia.ShopTestBase;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The crop screen, opened the way DesignFragment.cropImage opens it. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropImageTest extends ShopTestBase {
	private final File dir = RuntimeEnvironment.getApplication().getFilesDir();
	/**
	 * The file that confirm writes to; cancel must leave it absent.
	 */
	private final File save = new File(dir, "1700000000000.avatar");

	/** A red 800x600 photo for a cell 300 wide and 400 high. */
	private CropImageActivity open(boolean withPhoto) throws Exception {
		File photo = new File(dir, "photo.png");
		// With false no file is written, so the path handed to the screen points at nothing.
		if (withPhoto) {
			Bitmap b = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
			b.eraseColor(Color.RED);
			try (FileOutputStream out = new FileOutputStream(photo)) {
				b.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
		}
		Intent i = new Intent(RuntimeEnvironment.getApplication(), CropImageActivity.class);
		i.putExtra("REPLACE_ID", 2);
		i.putExtra("ori_path", photo.getPath());
		i.putExtra("save_path", save.getPath());
		i.putExtra("view_width", 300);
		i.putExtra("view_height", 400);
		// on a device the decoded photo can only arrive after the screen's first layout: hold the
		// decode until the screen is up, so the crop reads the laid-out image matrix
		PausedExecutorService loads = new PausedExecutorService();
		// From here on every AsyncTask queues on this executor instead of running, until runAll
		// releases it.
		ShadowPausedAsyncTask.overrideExecutor(loads);
		CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, i).setup().get();
		loads.runAll();
		// The decoded photo reaches the screen asynchronously, so the test polls for the crop view
		// rather than reading it right after runAll.
		await(() -> crop.cropView != null);
		return crop;
	}

	@Test
	public void confirmSavesTheCroppedPictureAndReturnsIt() throws Exception {
		CropImageActivity crop = open(true);
		crop.findViewById(R.id.btn_confirm).performClick();

		assertTrue(crop.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
		Intent result = shadowOf(crop).getResultIntent();
		assertEquals(2, result.getIntExtra("REPLACE_ID", -1));
		assertEquals(save.getPath(), result.getStringExtra("save_path"));
		Bitmap cropped;
		try (FileInputStream in = new FileInputStream(save)) {
			cropped = BitmapFactory.decodeStream(in);
		}
		// the cell's 3:4 shape cut from the photo's middle, at the photo's own resolution
		assertEquals(450, cropped.getWidth());
		assertEquals(600, cropped.getHeight());
		// This is the centre of the 450x600 result, and the loose colour bounds allow for
		// resampling.
		int pixel = cropped.getPixel(225, 300);
		assertTrue(Color.red(pixel) > 240 && Color.green(pixel) < 16 && Color.blue(pixel) < 16);
	}

	@Test
	public void cancelReturnsNothing() throws Exception {
		CropImageActivity crop = open(true);
		crop.findViewById(R.id.btn_cancel).performClick();

		assertTrue(crop.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(crop).getResultCode());
		assertNull(shadowOf(crop).getResultIntent());
		// Cancel must not create the target file at all.
		assertFalse(save.exists());
	}

	@Test
	public void aMissingPhotoClosesTheScreenWithoutResult() throws Exception {
		CropImageActivity crop = open(false);
		// When the photo can't be read, the screen closes itself during setup and reports the
		// result as cancelled.
		assertTrue(crop.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(crop).getResultCode());
	}
}

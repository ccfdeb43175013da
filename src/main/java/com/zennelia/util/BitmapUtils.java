package com.zennelia.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import com.zennelia.util.stream.StreamSource;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/**
 * Bitmap util
 */
public class BitmapUtils {
	/**
	 * Calculate the sample size, rounded up to a power of two up to 8 and to a
	 * multiple of 8 above that.
	 */
	public static int calculateSampleSize(BitmapFactory.Options options,
			int minSideLength, int maxNumOfPixels) {
		// initialSize is the smallest ratio that meets the constraints. 5 rounds up to 8, and 12
		// becomes (12 + 7) / 8 * 8 = 16.
		int initialSize = computeRatio(options, minSideLength, maxNumOfPixels);

		int roundedSize;
		if (initialSize <= 8) {
			roundedSize = 1;
			while (roundedSize < initialSize) {
				roundedSize <<= 1;
			}
		} else {
			roundedSize = (initialSize + 7) / 8 * 8;
		}

		return roundedSize;
	}

	public static Bitmap decodeFromSource(Context context, StreamSource source) {
		// Returns null when source is null, or when decoding runs out of memory or the stream
		// cannot be opened.
		Bitmap bitmap = null;
		if (source != null) {
			try {
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = false;
				options.inPurgeable = true;
				options.inScaled = false;
				options.inInputShareable = true;
				options.inPreferredConfig = Bitmap.Config.ARGB_8888;
				// The Rect receives the image padding. inScaled false keeps the pixel size
				// independent of screen density.
				try (InputStream is = source.openStream(context)) {
					bitmap = BitmapFactory.decodeStream(is, new Rect(), options);
				}
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return bitmap;
	}

	/**
	 * source must not be null, because it is used before any check. Returns null on IOException or
	 * out of memory.
	 */
	public static Bitmap decodeSampled(Context context, StreamSource source, int maxNumOfPixels, int whiteSpec) {
		Bitmap bitmap = null;

		InputStream is = null;
		try {
			is = source.openStream(context);

			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inScaled = false;
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			// Bounds-only pass: fills outWidth and outHeight without allocating pixels, so the
			// sample size can be picked first.
			options.inJustDecodeBounds = true;
			Rect rect = new Rect();
			BitmapFactory.decodeStream(is, rect, options);
			// The pixel budget is maxNumOfPixels * whiteSpec, and -1 leaves the side length
			// unconstrained. A 4000x3000 image with a budget of 1,000,000 gives ceil(sqrt(12)) =
			// 4, so it decodes at 1000x750.
			options.inSampleSize = calculateSampleSize(options, -1, maxNumOfPixels * whiteSpec);

			options.inJustDecodeBounds = false;
			options.inPurgeable = true;
			is.close();
			// The first stream was consumed by the bounds pass, so open a fresh one
			is = source.openStream(context);
			bitmap = BitmapFactory.decodeStream(is, rect, options);
		} catch (OutOfMemoryError e) {
			if (is != null) {
				try {
					is.close();
				} catch (IOException ise) {
				}
			}
		} catch (IOException e) {
			if (is != null) {
				try {
					is.close();
				} catch (IOException ise) {
				}
			}
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException ise) {
				}
			}
		}

		return bitmap;
	}

	/**
	 * Recycles the bitmap if it is not null and not yet recycled.
	 */
	public static void recycleBitmap(Bitmap bitmap) {
		if (isAlive(bitmap)) {
			bitmap.recycle();
		}
	}

	/**
	 * Checks if bitmap instance can be use
	 */
	public static boolean isAlive(Bitmap bitmap) {
		return bitmap != null && !bitmap.isRecycled();
	}

	/**
	 * Save bitmap
	 * 
	 * @param filename
	 * @param format
	 * @return is saved successful
	 */
	public static boolean saveBitmap(Bitmap bitmap, String filename, Bitmap.CompressFormat format) {
		// Any existing file is overwritten. The result of createNewFile is ignored, and
		// FileOutputStream truncates the file.
		boolean successful = false;
		File file = new File(filename);
		try {
			file.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return false;
		}
		// Quality 100 is the maximum for JPEG and WEBP. Lossless formats ignore it.
		boolean compressed = bitmap.compress(format, 100, out);
		try {
			out.flush();
			out.close();
			successful = compressed;
		} catch (IOException e) {
			e.printStackTrace();
			successful = false;
		}
		return successful;
	}

	/**
	 * Return the width and height of the image specified by <var>path</var>.
	 * Each field is -1 if the path is null or the size can't be read.
	 */
	public static int[] getImageSize(String path) {
		int[] data = new int[2];
		Arrays.fill(data, -1);
		if (path != null) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			// Reads only the header. On failure Android leaves outWidth and outHeight at -1.
			BitmapFactory.decodeFile(path, options);
			if (options != null) {
				data[0] = options.outWidth;
				data[1] = options.outHeight;
			}
		}
		return data;
	}

	/**
	 * Returns a downscale ratio. lowerBound is the smallest ratio that fits maxNumOfPixels, and
	 * upperBound is the largest that keeps both sides at least minSideLength.
	 */
	private static int computeRatio(BitmapFactory.Options options,
			int minSideLength, int maxNumOfPixels) {
		double w = options.outWidth;
		double h = options.outHeight;

		// -1 means unconstrained
		int lowerBound = (maxNumOfPixels == -1) ? 1 : (int) Math
				.ceil(Math.sqrt(w * h / maxNumOfPixels));

		// 128 caps the ratio when no side length is given. For example, 1200x800 with
		// minSideLength 100 gives min(12, 8) = 8.
		int upperBound = (minSideLength == -1) ? 128 : (int) Math
				.min(Math.floor(w / minSideLength),	Math.floor(h / minSideLength));

		// The pixel budget wins over the side length, so the result may leave a side shorter than
		// minSideLength.
		if (upperBound < lowerBound) {
			// return the larger one when there is no overlapping zone.
			return lowerBound;
		}

		if ((maxNumOfPixels == -1) && (minSideLength == -1)) {
			return 1;
		} else if (minSideLength == -1) {
			return lowerBound;
		} else {
			return upperBound;
		}
	}
}

// Stand-in for the native filter library com.xinlan.imageeditlibrary.editimage.fliter.PhotoProcessing:
// a few plain Java filters working on the pixels. a = filter names, b = thumbnail URIs (one per
// name, placeholder drawables), a(Bitmap,int) = filterPhoto.
package com.xinlan.imageeditlibrary.editimage.fliter;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.dradera.zhenggesha.R;

public class PhotoProcessing {
  public static final String[] a = { "原图", "黑白", "怀旧", "反色", "明亮", "暗淡" };

  public static final String[] b = {
      "drawable://" + R.drawable.filter_thumb_0,
      "drawable://" + R.drawable.filter_thumb_1,
      "drawable://" + R.drawable.filter_thumb_2,
      "drawable://" + R.drawable.filter_thumb_3,
      "drawable://" + R.drawable.filter_thumb_4,
      "drawable://" + R.drawable.filter_thumb_5 };

  /** Filter 0 (original) and unknown indexes give the bitmap back; the others a filtered copy. */
  public static Bitmap a(Bitmap bitmap, int filter) {
    if (bitmap == null || filter <= 0 || filter >= a.length)
      return bitmap;
    int w = bitmap.getWidth();
    int h = bitmap.getHeight();
    int[] pixels = new int[w * h];
    bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
    for (int i = 0; i < pixels.length; i++) {
      int c = pixels[i];
      int r = Color.red(c), g = Color.green(c), bl = Color.blue(c);
      switch (filter) {
      case 1: // grey
        r = g = bl = (r * 299 + g * 587 + bl * 114) / 1000;
        break;
      case 2: { // sepia
        int sr = (r * 393 + g * 769 + bl * 189) / 1000;
        int sg = (r * 349 + g * 686 + bl * 168) / 1000;
        int sb = (r * 272 + g * 534 + bl * 131) / 1000;
        r = sr;
        g = sg;
        bl = sb;
        break;
      }
      case 3: // invert
        r = 255 - r;
        g = 255 - g;
        bl = 255 - bl;
        break;
      case 4: // brighter
        r += 40;
        g += 40;
        bl += 40;
        break;
      default: // darker
        r -= 40;
        g -= 40;
        bl -= 40;
        break;
      }
      pixels[i] = Color.argb(Color.alpha(c), clamp(r), clamp(g), clamp(bl));
    }
    Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    out.setPixels(pixels, 0, w, 0, 0, w, h);
    return out;
  }

  private static int clamp(int v) {
    return v < 0 ? 0 : (v > 255 ? 255 : v);
  }
}

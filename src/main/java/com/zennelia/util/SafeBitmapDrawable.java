/*
 * A BitmapDrawable that skips drawing when its bitmap is null or has been recycled, because
 * drawing a recycled bitmap on a Canvas throws an exception.
 */
package com.zennelia.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

public class SafeBitmapDrawable extends BitmapDrawable {
    public SafeBitmapDrawable(Bitmap bitmap) {
        super(bitmap);
    }

    // 检查Bitmap是否有效
    private synchronized boolean isBitmapValid() {
        Bitmap bitmap = getBitmap();
        return bitmap != null && !bitmap.isRecycled();
    }

    @Override
    public void draw(Canvas canvas) {
        // 在绘制前检查有效性，无效时不绘制
        if (isBitmapValid()) {
            super.draw(canvas);
        }
    }
}

/*
 * Holds one slot's image: the file path, the bitmap and the size read from the file. recycle hands
 * the bitmap to BitmapUtils.recycleBitmap but keeps the reference, so getBitmap still returns that
 * object afterwards.
 */
package com.zennelia.caseonly.design.style;

import android.graphics.Bitmap;

import com.zennelia.util.BitmapUtils;

public class GridCell {
    private Bitmap bitmap;
    private int height;
    private String path;
    private int width;

    public String getPath() {
        return this.path;
    }

    public void setSize(int w, int h) {
        this.width = w;
        this.height = h;

    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void recycle() {
        BitmapUtils.recycleBitmap(this.bitmap);
    }

    public Bitmap getBitmap() {
        return this.bitmap;
    }
}

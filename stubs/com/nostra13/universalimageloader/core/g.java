// A thin bridge to Universal Image Loader 1.9.5 (DisplayImageOptions.Builder) under the name the code uses.
package com.nostra13.universalimageloader.core;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;

public class g extends DisplayImageOptions.Builder {
    /** showImageOnLoading */
    public g a(int imageRes) {
        showImageOnLoading(imageRes);
        return this;
    }

    /** showImageForEmptyUri */
    public g b(int imageRes) {
        showImageForEmptyUri(imageRes);
        return this;
    }

    /** showImageOnFail */
    public g c(int imageRes) {
        showImageOnFail(imageRes);
        return this;
    }

    /** delayBeforeLoading */
    public g d(int delayInMillis) {
        delayBeforeLoading(delayInMillis);
        return this;
    }

    /** resetViewBeforeLoading */
    public g a(boolean reset) {
        resetViewBeforeLoading(reset);
        return this;
    }

    /** cacheInMemory */
    public g b(boolean cache) {
        cacheInMemory(cache);
        return this;
    }

    /** cacheOnDisc */
    public g c(boolean cache) {
        cacheOnDisc(cache);
        return this;
    }

    /** cacheOnDisk */
    public g d(boolean cache) {
        cacheOnDisk(cache);
        return this;
    }

    /** considerExifParams */
    public g e(boolean consider) {
        considerExifParams(consider);
        return this;
    }

    /** imageScaleType */
    public g a(ImageScaleType type) {
        imageScaleType(type);
        return this;
    }

    /** displayer */
    public g a(BitmapDisplayer displayer) {
        displayer(displayer);
        return this;
    }

    /** 1.9.5 has no option for the disk-cache format (its disk cache keeps the downloaded bytes): nothing to set. */
    public g a(Bitmap.CompressFormat format) {
        return this;
    }

    /** build */
    public DisplayImageOptions a() {
        return build();
    }
}

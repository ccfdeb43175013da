// A thin bridge to Universal Image Loader 1.9.5 (RoundedBitmapDisplayer) under the name the code uses.
package com.nostra13.universalimageloader.core.c;

import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class c extends RoundedBitmapDisplayer {
    public c(int cornerRadiusPixels) {
        super(cornerRadiusPixels);
    }
}

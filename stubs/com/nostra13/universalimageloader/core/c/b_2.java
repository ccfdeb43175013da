// A thin bridge to Universal Image Loader 1.9.5 (FadeInBitmapDisplayer) under the name the code uses.
package com.nostra13.universalimageloader.core.c;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public class b_2 extends FadeInBitmapDisplayer {
    public b_2(int durationMillis) {
        super(durationMillis);
    }
}

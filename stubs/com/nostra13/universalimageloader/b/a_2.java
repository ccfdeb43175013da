// A thin bridge to Universal Image Loader 1.9.5 under the name the code uses: a() gives the file name
// generator for the image loader's disk cache, the same one the code names its own cached images with.
package com.nostra13.universalimageloader.b;

import com.nostra13.universalimageloader.a.a.b.b_2;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;

public class a_2 {
    public static FileNameGenerator a() {
        return new b_2();
    }
}

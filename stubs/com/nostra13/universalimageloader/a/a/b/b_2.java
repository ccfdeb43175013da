// A thin bridge to Universal Image Loader 1.9.5 (Md5FileNameGenerator) under the name the code uses:
// a(uri) is generate. Every cached image file is named by it.
package com.nostra13.universalimageloader.a.a.b;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

public class b_2 extends Md5FileNameGenerator {
    public String a(String imageUri) {
        return generate(imageUri);
    }
}

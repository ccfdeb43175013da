// A thin bridge to Universal Image Loader 1.9.5 (ImageLoader) under the name the code uses. It hands on to
// ImageLoader.getInstance(), so code that uses the real name shares the same loader.
package com.nostra13.universalimageloader.core;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class h {
    private static final h instance = new h();

    /** getInstance */
    public static h a() {
        return instance;
    }

    /** isInited */
    public boolean b() {
        return ImageLoader.getInstance().isInited();
    }

    /** init */
    public void a(ImageLoaderConfiguration configuration) {
        ImageLoader.getInstance().init(configuration);
    }

    /** displayImage */
    public void a(String uri, ImageView imageView, DisplayImageOptions options) {
        ImageLoader.getInstance().displayImage(uri, imageView, options);
    }

    /** displayImage */
    public void a(String uri, ImageView imageView, DisplayImageOptions options, ImageLoadingListener listener) {
        ImageLoader.getInstance().displayImage(uri, imageView, options, listener);
    }

    /** resume */
    public void e() {
        ImageLoader.getInstance().resume();
    }

    /** destroy (callers re-init with their own configuration afterwards) */
    public void f() {
        ImageLoader.getInstance().destroy();
    }
}

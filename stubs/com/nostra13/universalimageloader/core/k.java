// A thin bridge to Universal Image Loader 1.9.5 (ImageLoaderConfiguration.Builder) under the name the code uses.
package com.nostra13.universalimageloader.core;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public class k extends ImageLoaderConfiguration.Builder {
    public k(Context context) {
        super(context);
    }

    /** threadPoolSize */
    public k b(int size) {
        threadPoolSize(size);
        return this;
    }

    /** memoryCacheSize */
    public k c(int bytes) {
        memoryCacheSize(bytes);
        return this;
    }

    /** diskCacheSize */
    public k d(int bytes) {
        diskCacheSize(bytes);
        return this;
    }

    /** denyCacheImageMultipleSizesInMemory */
    public k a() {
        denyCacheImageMultipleSizesInMemory();
        return this;
    }

    /** diskCacheFileNameGenerator */
    public k a(FileNameGenerator generator) {
        diskCacheFileNameGenerator(generator);
        return this;
    }

    /** tasksProcessingOrder */
    public k a(QueueProcessingType type) {
        tasksProcessingOrder(type);
        return this;
    }

    /** defaultDisplayImageOptions */
    public k a(DisplayImageOptions options) {
        defaultDisplayImageOptions(options);
        return this;
    }

    /** build */
    public ImageLoaderConfiguration b() {
        return build();
    }
}

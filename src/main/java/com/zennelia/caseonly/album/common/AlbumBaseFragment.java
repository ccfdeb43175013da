/*
 * Base fragment that ties an image loader to the fragment lifecycle: the subclass builds it in
 * onCreate, it resumes in onResume unless isStartLoadEnabled returns false, and it is destroyed in
 * onPause when isPauseLoadEnabled returns true.
 */
package com.zennelia.caseonly.album.common;

import android.os.Bundle;

import com.zennelia.caseonly.base.BaseFragment;
import com.nostra13.universalimageloader.core.ImageLoader;

public abstract class AlbumBaseFragment extends BaseFragment {
    /**
     * Null until onCreate has run, which is why both lifecycle hooks check it.
     */
    protected ImageLoader imageLoader;

    /**
     * 实时初始化并返回imageLoader
     */
    public abstract ImageLoader createImageLoader();

    public ImageLoader getImageLoader() {
        // Returns null if called before onCreate.
        return imageLoader;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageLoader = createImageLoader();
    };

    /**
     * onResume方法中会调用，默认true,子类根据需求重写以返回false。
     */
    public boolean isStartLoadEnabled() {
        return true;
    }

    /**
     * onPause方法中调用，返回true时调用imageLoader.destroy()。
     */
    public abstract boolean isPauseLoadEnabled();

    /**
     * Reads the fragment's content again; nothing to read here.
     */
    protected void reload() {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (imageLoader != null && isStartLoadEnabled()) {
            imageLoader.resume();
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        if (isPauseLoadEnabled() && imageLoader != null) {
            imageLoader.destroy();
        }
    };

}

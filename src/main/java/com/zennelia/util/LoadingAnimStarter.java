/*
 * Starts the frame animation set as an ImageView's background. The background must be an
 * AnimationDrawable or the cast throws.
 */
package com.zennelia.util;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

class LoadingAnimStarter implements Runnable {
    private final ImageView animView;

    LoadingAnimStarter(ImageView view) {
        animView = view;
    }

    @Override
	public void run() {
        AnimationDrawable anim = (AnimationDrawable) animView.getBackground();  
        anim.start();
    }
}

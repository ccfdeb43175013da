/*
 * Handles messages on the thread that built the adapter, turning message 0 from BitmapLoadTask
 * into a gallery redraw. Other codes are ignored and exceptions swallowed.
 */
package com.zennelia.util;

import android.os.Handler;
import android.os.Message;

class GalleryHandler extends Handler {
    final GalleryAdapter adapter;

    GalleryHandler(GalleryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            switch (msg.what) {
                case 0:
                    this.adapter.adapterRef.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        } catch (Exception e) {
        }
    }
}

/*
 * Keeps a gallery row's ImageView in the row tag so recycled rows skip findViewById.
 */
package com.zennelia.util;

import android.widget.ImageView;

class GalleryViewHolder {
    ImageView imageView;
    final GalleryAdapter outerAdapter;

    GalleryViewHolder(GalleryAdapter outerAdapter) {
        this.outerAdapter = outerAdapter;
    }
}

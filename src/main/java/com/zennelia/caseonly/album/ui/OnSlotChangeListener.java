/*
 * Declares a boolean callback for a chosen media item and a callback for an added position.
 */
package com.zennelia.caseonly.album.ui;

import com.zennelia.util.media.MediaItem;

public interface OnSlotChangeListener {
    boolean onItemSelected(MediaItem item);
    void onItemAdded(int position);
}

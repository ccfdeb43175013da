package com.zennelia.caseonly.design.click;

import android.view.DragEvent;
import android.view.View;

/**
 * Drag listener set on each photo thumbnail; onDrag always returns false, so the thumbnail turns
 * down a drag when it starts and gets no further events from it.
 */
class PhotoDragListener implements View.OnDragListener {
    final PhotoListAdapter owner;

    PhotoDragListener(PhotoListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        return false;
    }
}

/*
 * Drag listener set on the delete tile; onDrag always returns false, so the tile turns down a drag
 * when it starts and gets no further events from it.
 */
package com.zennelia.caseonly.design.click;

import android.view.DragEvent;
import android.view.View;

class DeletePhotoDragListener implements View.OnDragListener {
    final PhotoListAdapter owner;

    DeletePhotoDragListener(PhotoListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        return false;
    }
}

/*
 * Drag listener tied to the fragment that turns down every drag: onDrag always returns false, so
 * its view gets no further events from that drag.
 */
package com.zennelia.caseonly.design.click;

import android.view.DragEvent;
import android.view.View;

class DragNoOpListener implements View.OnDragListener {
    final DesignFragment owner;

    DragNoOpListener(DesignFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        return false;
    }
}

/*
 * Long-click handler on a photo thumbnail that asks the fragment's main layout to start dragging
 * that thumbnail. The cast is valid because the adapter sets this listener only on
 * SelectorImageView thumbnails.
 */
package com.zennelia.caseonly.design.click;

import android.view.View;

import com.zennelia.caseonly.design.view.SelectorImageView;

class PhotoLongClickListener implements View.OnLongClickListener {
    final PhotoListAdapter owner;

    PhotoLongClickListener(PhotoListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View v) {
        owner.owner.mainLayout.startDragImage((SelectorImageView) v);
        // Returning false reports the long click as not consumed.
        return false;
    }
}

/*
 * Handles the cancel mark on a numbered slot: it logs a tracking event whose id depends on whether
 * the selection has a maximum, then has the fragment empty the slot holding image.
 */
package com.zennelia.caseonly.album.ui;

import android.view.View;
import android.widget.ImageView;

import com.b.config.SdkTracker;

class CancelSlotClickListener implements View.OnClickListener {
    final AlbumSelectorFragment fragment;
    private final ImageView image;

    CancelSlotClickListener(AlbumSelectorFragment fragment, ImageView image) {
        this.fragment = fragment;
        this.image = image;
    }

    @Override
    public void onClick(View v) {
        if (fragment.selection.getMaxCount() > 0) {
            SdkTracker.onEvent(fragment.getActivity(), "19005");
        } else {
            SdkTracker.onEvent(fragment.getActivity(), "19008");
        }
        fragment.deselectItem(image);
    }
}

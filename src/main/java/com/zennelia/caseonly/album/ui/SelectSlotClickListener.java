/*
 * Handles a tap on a numbered slot's image. It marks the image's frame, then selectItem moves the
 * current slot here, clearing the old slot and marking this one.
 */
package com.zennelia.caseonly.album.ui;

import android.view.View;
import android.widget.ImageView;

class SelectSlotClickListener implements View.OnClickListener {
    final AlbumSelectorFragment fragment;
    private final ImageView image;

    SelectSlotClickListener(AlbumSelectorFragment fragment, ImageView image) {
        this.fragment = fragment;
        this.image = image;
    }

    @Override
    public void onClick(View v) {
        View sel = (View) image.getParent();
        sel.setSelected(true);
        fragment.selectItem(image);
    }
}

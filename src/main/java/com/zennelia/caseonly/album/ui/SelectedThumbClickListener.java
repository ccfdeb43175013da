/*
 * Handles a tap on an unlimited-mode thumbnail. It marks the frame, then lets selectItem make this
 * slot current, so the previous slot loses its marks.
 */
package com.zennelia.caseonly.album.ui;

import android.view.View;
import android.widget.ImageView;

class SelectedThumbClickListener implements View.OnClickListener {
    final AlbumSelectorFragment fragment;
    private final ImageView image;

    SelectedThumbClickListener(AlbumSelectorFragment fragment, ImageView image) {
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

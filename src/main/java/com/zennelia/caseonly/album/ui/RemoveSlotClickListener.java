/*
 * Handles the cancel mark on an unlimited-mode slot. It finds the slot whose image is the one
 * given, then removes that slot's view, its selection entry and its path at the same index, and
 * updates the tip.
 */
package com.zennelia.caseonly.album.ui;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.dradera.zhenggesha.R;

class RemoveSlotClickListener implements View.OnClickListener {
    final AlbumSelectorFragment fragment;
    private final ImageView image;

    RemoveSlotClickListener(AlbumSelectorFragment fragment, ImageView image) {
        this.fragment = fragment;
        this.image = image;
    }

    @Override
    public void onClick(View v) {
        try {
            // The match is by image identity because indices shift as slots are removed. Removing
            // at the same i in all three places keeps them aligned.
            for (int i = 0; i < fragment.selectorLayout.getChildCount(); i++) {
                View layout = fragment.selectorLayout.getChildAt(i);
                View slotImage = layout.findViewById(R.id.album_select_image);
                if (slotImage == image) {
                    fragment.selectorLayout.removeView(layout);
                    fragment.selection.remove(i);
                    fragment.selectedPaths.remove(i);
                    fragment.updateTipText();
                }
            }


        } catch (Exception ex) {
            // Any exception is logged with an empty tag and message, and the click is dropped.
            Log.e("", "", ex);
        }
    }
}

/*
 * Click handler for a photo tile that keeps a single selection. It unmarks the adapter's previous
 * selectedHolder, marks this holder and stores it. Then it reports the tile to itemClickListener
 * with the photo's imagePaths index.
 */
package com.zennelia.caseonly.design.click;

import android.view.View;

class PhotoSelectListener implements View.OnClickListener {
    final PhotoListAdapter owner;
    private final ThumbViewHolder holder;
    private final int position;

    PhotoSelectListener(PhotoListAdapter owner, ThumbViewHolder holder, int position) {
        this.owner = owner;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (owner.selectedHolder != null)
            owner.selectedHolder.setSelected(false);
        holder.setSelected(true);
        owner.selectedHolder = holder;

        // With no listener set, only the highlight changes.
        if (owner.itemClickListener != null)
            owner.itemClickListener.onItemClick(holder.itemView, position);
    }
}

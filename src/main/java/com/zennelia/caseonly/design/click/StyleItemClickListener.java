/*
 * Click handler for a style tile that keeps one tile highlighted. It unmarks the adapter's
 * previous selectedHolder, marks this holder and stores it. Then it reports the click with the
 * position in styles.
 */
package com.zennelia.caseonly.design.click;

import android.view.View;

class StyleItemClickListener implements View.OnClickListener {
    final StyleAdapter owner;
    private final ThumbViewHolder holder;
    private final int position;

    StyleItemClickListener(StyleAdapter owner, ThumbViewHolder holder, int position) {
        this.owner = owner;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (owner.selectedHolder != null) {
            owner.selectedHolder.setSelected(false);
        }
        holder.setSelected(true);
        owner.selectedHolder = holder;
        // With no listener set, only the highlight moves.
        if (owner.itemClickListener != null) {
            owner.itemClickListener.onItemClick(holder.itemView, position);
        }
    }
}

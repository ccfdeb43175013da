/*
 * Wraps one item view so callers can reach it and mark it selected; the package-private position
 * and viewType travel with it.
 */
package com.zennelia.widget.v7;

import android.view.View;

/**
 * View holder of one item view.
 */
public class RecyclerViewHolder {
    public final View itemView;
    /**
     * Starts at -1, outside every valid position.
     */
    int position = -1;
    int viewType;

    public RecyclerViewHolder(View itemView) {
        this.itemView = itemView;
    }

    /**
     * Marks the item view selected or not, so selector backgrounds show it.
     */
    public void setSelected(boolean selected) {
        itemView.setSelected(selected);
    }
}

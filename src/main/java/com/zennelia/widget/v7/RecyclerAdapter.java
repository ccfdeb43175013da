/*
 * Abstract adapter that RecyclerView drives. The view asks it for view types, has it create
 * holders per type and bind them to positions. The host link set by setAdapter lets
 * notifyDataSetChanged reach the view.
 */
package com.zennelia.widget.v7;

import android.view.ViewGroup;

/**
 * Adapter of a RecyclerView: makes and binds the holders of its items and takes the item click
 * listener.
 */
public abstract class RecyclerAdapter {
    RecyclerView host;

    public abstract RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(RecyclerViewHolder holder, int position);

    public abstract int getItemCount();

    /**
     * Every item has type 0 by default, so a single pool serves all items.
     */
    public int getItemViewType(int position) {
        return 0;
    }

    public abstract void setOnItemClickListener(OnItemClickListener listener);

    /**
     * Rebinds every shown item on the next layout.
     */
    public final void notifyDataSetChanged() {
        if (host != null) {
            host.dataChanged();
        }
    }
}

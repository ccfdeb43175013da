package com.zennelia.widget.v7;

import android.view.ViewGroup;

/**
 * Adapter of a RecyclerView: a(parent,viewType) makes a holder, a(holder,position) binds it,
 * a() is the item count, a(position) the view type, a(u) takes the item click listener.
 */
public abstract class s {
    RecyclerView host;

    public abstract ar a(ViewGroup parent, int viewType);

    public abstract void a(ar holder, int position);

    public abstract int a();

    public int a(int position) {
        return 0;
    }

    public abstract void a(u listener);

    /**
     * Rebinds every shown item on the next layout.
     */
    public final void notifyDataSetChanged() {
        if (host != null) {
            host.dataChanged();
        }
    }

    public final void d() {
        notifyDataSetChanged();
    }
}

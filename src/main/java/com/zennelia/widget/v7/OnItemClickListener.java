/*
 * Single-method callback; when it fires, and for which view, is left to each RecyclerAdapter
 * subclass.
 */
package com.zennelia.widget.v7;

import android.view.View;

/**
 * Item click callback of an adapter (RecyclerAdapter.setOnItemClickListener): the item view and
 * its adapter position.
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position);
}

/*
 * Forwards a tap on a grid cell to the adapter's fragment as an item click, with no parent and id
 * 0, using the position given when the cell was last bound.
 */
package com.zennelia.caseonly.album.ui;

import android.view.View;

class GridItemClickListener implements View.OnClickListener {
    final AlbumGridAdapter adapter;
    private final int position;

    GridItemClickListener(AlbumGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.fragment.onItemClick(null, view, position, 0);
    }
}

/*
 * Forwards a click on a cart row's right section to the adapter's OnItemClickListener, with the
 * row position fixed when the row was bound; nothing happens if no listener is set.
 */
package com.zennelia.util;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final CartListAdapter adapter;
    private final int position;
    ItemClickListener(CartListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if(adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(v, position);
        }
    }
}

/*
 * Forwards a click on one address row's right-hand area to the adapter's item listener, with the
 * clicked view and the row position captured when the row was bound.
 */
package com.zennelia.util;

import android.view.View;

class AddressItemClickListener implements View.OnClickListener {
    final AddressListAdapter adapter;
    private final int position;

    AddressItemClickListener(AddressListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, so one set after binding still gets the click; with
        // none set the click does nothing.
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(v, this.position);
        }
    }
}

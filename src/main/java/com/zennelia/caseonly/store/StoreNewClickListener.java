/*
 * Forwards a tap on one new-design cell to the activity's onItemClick with the position captured
 * when the cell was bound.
 */
package com.zennelia.caseonly.store;

import android.view.View;

class StoreNewClickListener implements View.OnClickListener {
    final StoreNewAdapter adapter;
    private final int position;

    StoreNewClickListener(StoreNewAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.onItemClick(position);
    }
}

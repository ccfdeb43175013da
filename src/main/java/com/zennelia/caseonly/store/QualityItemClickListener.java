/*
 * Forwards a tap on one quality grid cell to the activity's onDesignClick, passing the position
 * that was fixed when the listener was created.
 */
package com.zennelia.caseonly.store;

import android.view.View;

class QualityItemClickListener implements View.OnClickListener {
    final StoreListQualityAdapter adapter;
    private final int position;

    QualityItemClickListener(StoreListQualityAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.onDesignClick(position);
    }
}

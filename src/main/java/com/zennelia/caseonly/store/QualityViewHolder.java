/*
 * Caches the image view and container of one inflated quality grid cell so that getView can reuse
 * them through the view's tag.
 */
package com.zennelia.caseonly.store;

import android.widget.ImageView;
import android.widget.RelativeLayout;

class QualityViewHolder {
    final StoreListQualityAdapter adapter;
    ImageView image;
    RelativeLayout rela;

    QualityViewHolder(StoreListQualityAdapter adapter) {
        this.adapter = adapter;
    }
}

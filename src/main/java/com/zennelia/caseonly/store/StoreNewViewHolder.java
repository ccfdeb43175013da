/*
 * Caches the image view and container of one new-design grid cell so they can be reused through
 * the view's tag.
 */
package com.zennelia.caseonly.store;

import android.widget.ImageView;
import android.widget.RelativeLayout;

class StoreNewViewHolder {
    final StoreNewAdapter adapter;
    ImageView image;
    RelativeLayout rela;

    StoreNewViewHolder(StoreNewAdapter adapter) {
        this.adapter = adapter;
    }
}

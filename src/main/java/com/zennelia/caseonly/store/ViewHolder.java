/*
 * Holds the container and image views of one StoreDesignAdapter item, plus a link to that adapter.
 */
package com.zennelia.caseonly.store;

import android.widget.ImageView;
import android.widget.RelativeLayout;

class ViewHolder {
    RelativeLayout container;
    ImageView imageView;
    final StoreDesignAdapter adapterOwner;

    ViewHolder(StoreDesignAdapter adapterOwner) {
        this.adapterOwner = adapterOwner;
    }
}

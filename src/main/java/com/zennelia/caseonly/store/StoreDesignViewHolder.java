/*
 * Holds one grid cell's image and clickable layout, kept in the cell's view tag.
 */
package com.zennelia.caseonly.store;

import android.widget.ImageView;
import android.widget.RelativeLayout;

class StoreDesignViewHolder {
	final StoreDesignGridAdapter adapter;
	RelativeLayout layout;
	ImageView image;

	StoreDesignViewHolder(StoreDesignGridAdapter storeDesignGridAdapter) {
		this.adapter = storeDesignGridAdapter;
	}
}

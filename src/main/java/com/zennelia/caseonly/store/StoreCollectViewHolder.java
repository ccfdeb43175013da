/*
 * Caches the image view and container of one collected-design grid cell, so they can be reused
 * through the view's tag.
 */
package com.zennelia.caseonly.store;

import android.widget.ImageView;
import android.widget.RelativeLayout;

class StoreCollectViewHolder {
	final StoreCollectAdapter adapter;
	ImageView image;
	RelativeLayout rela;

	StoreCollectViewHolder(StoreCollectAdapter storeCollectAdapter) {
		adapter = storeCollectAdapter;
	}
}

/*
 * Caches the image view and container of one user-collect grid cell so they can be reused through
 * the view's tag.
 */
package com.zennelia.caseonly.store;

import android.widget.ImageView;
import android.widget.RelativeLayout;

class StoreUserCollectViewHolder {
	final StoreUserCollectAdapter adapter;
	ImageView image;
	RelativeLayout rela;

	StoreUserCollectViewHolder(StoreUserCollectAdapter storeUserCollectAdapter) {
		adapter = storeUserCollectAdapter;
	}
}

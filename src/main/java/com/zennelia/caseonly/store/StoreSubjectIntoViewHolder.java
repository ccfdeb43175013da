/*
 * Caches the image view and container of one subject-detail grid cell so they can be reused
 * through the view's tag.
 */
package com.zennelia.caseonly.store;

import android.widget.ImageView;
import android.widget.RelativeLayout;

class StoreSubjectIntoViewHolder {
	final StoreSubjectIntoAdapter adapter;
	ImageView image;
	RelativeLayout rela;

	StoreSubjectIntoViewHolder(StoreSubjectIntoAdapter storeSubjectIntoAdapter) {
		adapter = storeSubjectIntoAdapter;
	}
}

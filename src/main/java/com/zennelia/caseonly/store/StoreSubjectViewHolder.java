/*
 * Caches the image and title views of one subject row so StoreSubjectAdapter can reuse them
 * through the view's tag.
 */
package com.zennelia.caseonly.store;

import android.widget.ImageView;
import android.widget.TextView;

public class StoreSubjectViewHolder {
    final StoreSubjectAdapter adapter;
    public ImageView image;
    public TextView text;

    public StoreSubjectViewHolder(StoreSubjectAdapter storeSubjectAdapter) {
        adapter = storeSubjectAdapter;
    }
}

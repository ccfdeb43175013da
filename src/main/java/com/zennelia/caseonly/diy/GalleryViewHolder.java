/*
 * Holds the image view of one recycled intro gallery item, together with its adapter. The holder
 * is stored in the item view's tag.
 */
package com.zennelia.caseonly.diy;

import android.widget.ImageView;

class GalleryViewHolder {
	final FirstFigureGalleryAdapter owner;

	ImageView imageView;

	GalleryViewHolder(FirstFigureGalleryAdapter adapter) {
		super();
		owner = adapter;
	}
	
	
}

/*
 * Holds a grid cell's thumbnail and selection views and loads a media item's file into the
 * thumbnail. Both views are sized from the adapter's shared params, so the cells follow its item
 * height.
 */
package com.zennelia.caseonly.album.ui;

import android.view.View;
import android.widget.ImageView;

import com.zennelia.util.media.MediaItem;
import com.dradera.zhenggesha.R;

class ThumbHolder {
    final AlbumGridAdapter adapter;
    ImageView thumb;
    ImageView selectView;

    public ThumbHolder(AlbumGridAdapter adapter, View view) {
        this.adapter = adapter;
        thumb = (ImageView) view.findViewById(R.id.album_thumb);
        selectView = (ImageView) view.findViewById(R.id.album_thumb_select);
        // The thumbnail starts with the params current at creation, so the first bind usually
        // needs no resize.
        thumb.setLayoutParams(adapter.itemLayoutParams);
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    public void bind(MediaItem item) {
        // Nothing is bound while the fragment's isAdded() check is false.
        if (adapter.fragment.isAdded()) {
            // A cell made before the height changed is resized here; both views get the same
            // shared params object.
            if (thumb.getLayoutParams().height != adapter.itemHeight) {
                thumb.setLayoutParams(adapter.itemLayoutParams);
                selectView.setLayoutParams(adapter.itemLayoutParams);
            }
            adapter.fragment.getImageLoader().displayImage("file://" + item.getPath(), thumb, adapter.fragment.displayOptions);
        }
    }
}

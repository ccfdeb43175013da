/*
 * Backs the album grid: each cell is a recycled view tagged with a ThumbHolder that loads a
 * MediaItem's file at the current item height. All holders share one layout params object, and
 * setItemHeight replaces it and redraws the grid. A tap on a cell is forwarded to the owning
 * fragment through GridItemClickListener. A selected index is stored here for callers to read and
 * set.
 */
package com.zennelia.caseonly.album.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zennelia.caseonly.album.common.AlbumAdapter;
import com.zennelia.util.media.MediaItem;
import com.dradera.zhenggesha.R;

import java.util.List;

class AlbumGridAdapter extends AlbumAdapter {
    final AlbumGridFragment fragment;
    private int selectedIndex = 0;
    int itemHeight = 0;
    /**
     * Shared by every holder; its height stays MATCH_PARENT until setItemHeight gives a pixel
     * height.
     */
    FrameLayout.LayoutParams itemLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

    public AlbumGridAdapter(AlbumGridFragment fragment, Context context, List<MediaItem> list) {
        super(context, list);
        this.fragment = fragment;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setItemHeight(int height) {
        // An unchanged height returns early, so no new params are built and the grid is not
        // redrawn.
        if (height == this.itemHeight) {
            return;
        }

        itemHeight = height;
        itemLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, itemHeight);
        notifyDataSetChanged();
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ThumbHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.album_grid_item, null);
            holder = new ThumbHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ThumbHolder) convertView.getTag();
        }

        // A fresh listener is set on every bind, because a recycled view may now show a different
        // position.
        convertView.setOnClickListener(new GridItemClickListener(this, position));
        holder.bind((MediaItem)getItem(position));

        return convertView;
    }
}

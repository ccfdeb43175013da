/*
 * Base list adapter that keeps a context, an inflater built from it, and the backing list;
 * subclasses supply getView.
 */
package com.zennelia.caseonly.album.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

/**
 *         通用基类
 */
public abstract class AlbumAdapter extends BaseAdapter {

    protected Context context;
    protected LayoutInflater inflater;
    private List items;

    public AlbumAdapter(Context context, List items) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows no rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable across changes to the list.
        return position;
    }

}

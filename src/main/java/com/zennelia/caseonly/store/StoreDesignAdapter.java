/*
 * Feeds the store design grid from the activity's designInfos list, which the adapter reads
 * directly and never copies. Each cell shows the TextRecord image for its position and gets a
 * click listener bound to that position. Row views are recycled through a ViewHolder stored as the
 * view tag.
 */
package com.zennelia.caseonly.store;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zennelia.caseonly.model.TextRecord;
import com.zennelia.util.BasePullUpLin;
import com.zennelia.util.ImageLoaderHelper;
import com.dradera.zhenggesha.R;

public class StoreDesignAdapter extends BaseAdapter {
    final StoreDesignActivity activity;
    public Context context;
    public ViewHolder holder;

    public StoreDesignAdapter(StoreDesignActivity activity, Context context) {
        super();
        this.activity = activity;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The count is read live from the activity, so the grid follows whatever designInfos holds
        // once the adapter is told the data changed.
        return this.activity.designInfos.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position index rather than the record, so callers that need the record have
        // to index designInfos themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.basegridviewitem, null);
            // A holder is built only for a newly inflated row; recycled rows recover theirs from
            // the tag set below.
            this.holder = new ViewHolder(this);
            this.holder.imageView = (ImageView) convertView.findViewById(R.id.gridview_image);
            this.holder.container = (RelativeLayout) convertView.findViewById(R.id.gridview_rela);
            convertView.setTag(this.holder);
        } else {
            this.holder = ((ViewHolder)convertView.getTag());
        }
        if (this.holder != null) {
            // Images are requested only while BasePullUpLin.pullEnabled is true.
            if (BasePullUpLin.pullEnabled) {
                new ImageLoaderHelper().displayImage(((TextRecord) this.activity.designInfos.get(position)).imageUrl, this.holder.imageView, R.drawable.case_detail_bkg);
            }
            // The listener is bound again on every call because a recycled cell may still carry
            // the listener for its previous position.
            this.holder.container.setOnClickListener(new StoreItemClickListener(this, position));
        }
        return convertView;
    }

    @Override
    public boolean isEnabled(int position) {
        // No row is selectable through the list itself, so clicks reach only the container
        // listener bound in getView.
        return false;
    }
}

/*
 * Grid adapter over the subjects of StoreListSubjectIntoActivity. Each cell is inflated once and
 * reused through a StoreSubjectIntoViewHolder tag. Images load only while
 * BasePullUpLin.subjectListMode is set, and a tap goes through StoreSubjectIntoClickListener to
 * the activity's onItemClick. Unlike the new and collect grids, it does not update a totalCount
 * field.
 */
package com.zennelia.caseonly.store;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zennelia.util.BasePullUpLin;
import com.zennelia.util.ImageLoaderHelper;
import com.dradera.zhenggesha.R;

public class StoreSubjectIntoAdapter extends BaseAdapter {
    /**
     * Reassigned on every getView call, so it refers to the holder of the row bound last.
     */
    public StoreSubjectIntoViewHolder holder;
    public Context context;
    final StoreListSubjectIntoActivity activity;

    public StoreSubjectIntoAdapter(StoreListSubjectIntoActivity activity,
                                   Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public int getCount() {
        return activity.subjects.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position rather than the subjects element.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(this.context);
            convertView = inflater.inflate(R.layout.basegridviewitem, null);
            holder = new StoreSubjectIntoViewHolder(this);
            holder.image = (ImageView) convertView
                    .findViewById(R.id.gridview_image);
            holder.rela = (RelativeLayout) convertView
                    .findViewById(R.id.gridview_rela);
            convertView.setTag(holder);
        } else {
            // A recycled cell brings back the holder that was set as its tag on first inflation.
            holder = (StoreSubjectIntoViewHolder) convertView.getTag();
        }
        if (null != holder) {
            // When the flag is off, a reused cell keeps whatever image it last showed.
            if (BasePullUpLin.subjectListMode) {
                String imageUrl = activity.subjects.get(position).imageUrl;
                ImageLoaderHelper helper = new ImageLoaderHelper();
                helper.displayImage(imageUrl, holder.image,
                        R.drawable.case_detail_bkg);
            }

            // A new listener is attached on each bind, so a recycled cell reports the position it
            // now displays.
            holder.rela.setOnClickListener(new StoreSubjectIntoClickListener(this,position));
        }
        return convertView;
    }

    @Override
    public boolean isEnabled(int position) {
        // The grid's own item clicks are disabled, so taps arrive only through the listener on
        // rela.
        return false;
    }
}

/*
 * Grid adapter over the activity's collectInfos. Each cell is inflated once and reused through a
 * StoreUserCollectViewHolder tag. Images load only while BasePullUpLin.collectListMode is set, the
 * same flag StoreCollectAdapter checks. A tap goes through StoreUserCollectClickListener to the
 * activity's onItemClick, and each bind copies the row's pageCount into activity.totalCount.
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

public class StoreUserCollectAdapter extends BaseAdapter {
    /**
     * Overwritten on each getView call; it holds the holder of the row bound most recently.
     */
    public StoreUserCollectViewHolder holder;
    public Context context;
    final StoreListUserCollectActivity activity;

    public StoreUserCollectAdapter(StoreListUserCollectActivity a,
                                   Context context) {
        this.activity = a;
        this.context = context;
    }

    @Override
    public int getCount() {
        return activity.collectInfos.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the collectInfos element.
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
            holder = new StoreUserCollectViewHolder(this);
            holder.image = (ImageView) convertView
                    .findViewById(R.id.gridview_image);
            holder.rela = (RelativeLayout) convertView
                    .findViewById(R.id.gridview_rela);
            convertView.setTag(holder);
        } else {
            // A recycled cell already carries its holder as its tag.
            holder = (StoreUserCollectViewHolder) convertView.getTag();
        }
        if (null != holder) {
            if (BasePullUpLin.collectListMode) {
                String imageUrl = activity.collectInfos.get(position).imageUrl;
                ImageLoaderHelper helper = new ImageLoaderHelper();
                helper.displayImage(imageUrl, holder.image,
                        R.drawable.case_detail_bkg);
            }

            // Because this runs for every bound row, totalCount ends up as the pageCount of the
            // last row bound.
            activity.totalCount = activity.collectInfos.get(position).pageCount;

            // The listener is rebuilt on each bind so that a reused cell reports its current
            // position.
            holder.rela.setOnClickListener(new StoreUserCollectClickListener(this,position));
        }
        return convertView;
    }

    @Override
    public boolean isEnabled(int position) {
        // Disables the grid's own item clicks, so taps arrive only through the listener on rela.
        return false;
    }
}

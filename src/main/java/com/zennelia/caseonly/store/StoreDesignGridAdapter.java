/*
 * Grid adapter for the design list that reads its row count and items straight from the activity's
 * dataList. It inflates basegridviewitem cells and keeps a holder in each view tag for reuse. Each
 * bound cell gets its own click listener, which opens that design's store info.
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

public class StoreDesignGridAdapter extends BaseAdapter {
	final StoreListDesignActivity activity;
	public Context context;
	
	public StoreDesignGridAdapter(StoreListDesignActivity activity,Context con) {
		this.activity=activity;
		this.context=con;
	}
	
	/**
	 * Reassigned on every getView call, so it only refers to the most recently bound cell.
	 */
	public StoreDesignViewHolder holder;
	@Override
	public int getCount() {	
		return activity.dataList.size();
	}

	@Override
	public Object getItem(int position) {	
		return position;
	}

	@Override
	public long getItemId(int position) {	
		return position;
	}
	@Override
	public boolean isEnabled(int position) {
		// Every row reports disabled, so taps reach the listener set on each cell's layout rather
		// than a grid item click.
		return false;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.basegridviewitem, null);
			holder = new StoreDesignViewHolder(this);
			holder.image = (ImageView) convertView.findViewById(R.id.gridview_image);
			holder.layout = (RelativeLayout) convertView.findViewById(R.id.gridview_rela);
	        convertView.setTag(holder);			
		} else {
			holder = (StoreDesignViewHolder) convertView.getTag();
		}
		if (holder != null) {
			// Every bind overwrites the activity's totalPages, so the value left is the last bound
			// cell's pageCount.
			activity.totalPages = activity.dataList.get(position).pageCount;
			// Images load only while BasePullUpLin.pullEnabled is true; otherwise the image view is left as
			// it is.
			if(BasePullUpLin.pullEnabled){
			ImageLoaderHelper helper = new ImageLoaderHelper();
			helper.displayImage(activity.dataList.get(position).imageUrl, holder.image,R.drawable.case_detail_bkg);
			}
				holder.layout.setOnClickListener(new StoreDesignItemClickListener(this, position));		
		}
		return convertView;
	}
}

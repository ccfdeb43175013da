/*
 * Grid adapter over the activity's designList. Cells are inflated once and reused through a
 * QualityViewHolder tag. Every bound cell loads its image, with case_detail_bkg as the
 * placeholder. A tap goes through QualityItemClickListener to the activity's onDesignClick.
 */
package com.zennelia.caseonly.store;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zennelia.util.ImageLoaderHelper;
import com.dradera.zhenggesha.R;

/**
 * 品质设计列表适配器
 */
public class StoreListQualityAdapter extends BaseAdapter {
	public QualityViewHolder holder;
	public Context context;
	final StoreListQualityActivity activity;

	public StoreListQualityAdapter(StoreListQualityActivity mActivity,
			Context context) {
		activity = mActivity;
		this.context = context;
	}

	@Override
	public int getCount() {
		return activity.designList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position rather than the designList element.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.basegridviewitem, null);
			holder = new QualityViewHolder(this);
			holder.image = (ImageView) convertView
					.findViewById(R.id.gridview_image);
			holder.rela = (RelativeLayout) convertView
					.findViewById(R.id.gridview_rela);
			convertView.setTag(holder);
		} else {
			// A recycled cell brings back the holder that was stored as its tag when it was first
			// inflated.
			holder = (QualityViewHolder) convertView.getTag();
		}
		if (null != holder) {
			// Unlike the other store grids, this image load is not gated by a BasePullUpLin mode
			// flag.
			String imageUrl = activity.designList.get(position).imageUrl;
			ImageLoaderHelper helper = new ImageLoaderHelper();
			helper.displayImage(imageUrl, holder.image,
					R.drawable.case_detail_bkg);
			
			// The listener is replaced on each bind, so a reused cell reports the position it now
			// shows.
			holder.rela.setOnClickListener(new QualityItemClickListener(this, position));
		}
		return convertView;
	}

	@Override
	public boolean isEnabled(int position) {
		// Item clicks from the grid itself are disabled, so only the listener on rela handles
		// taps.
		return false;
	}
}

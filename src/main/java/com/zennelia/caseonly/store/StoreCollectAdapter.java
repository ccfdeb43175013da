/*
 * Grid adapter over the activity's storeList. Each cell is inflated once, its views are cached in
 * a StoreCollectViewHolder set as the view's tag, and a tap is routed through
 * StoreCollectClickListener to the activity's onItemClick. Images load only while
 * BasePullUpLin.collectListMode is set. Binding a row also copies its pageCount into
 * activity.totalCount.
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

public class StoreCollectAdapter extends BaseAdapter {
	/**
	 * Reassigned on every getView call, so it holds the holder of the row bound most recently.
	 */
	public StoreCollectViewHolder holder;
	public Context context;
	final StoreListStoreCollectActivity activity;

	public StoreCollectAdapter(StoreListStoreCollectActivity a, Context context) {
		this.activity = a;
		this.context = context;

	}

	@Override
	public int getCount() {
		return activity.storeList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the storeList element.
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
			holder = new StoreCollectViewHolder(this);
			holder.image = (ImageView) convertView
					.findViewById(R.id.gridview_image);
			holder.rela = (RelativeLayout) convertView
					.findViewById(R.id.gridview_rela);
			convertView.setTag(holder);
		} else {
			// A recycled cell already carries the holder that was set as its tag when the cell was
			// first inflated.
			holder = (StoreCollectViewHolder) convertView.getTag();
		}
		if (null != holder) {
			if (BasePullUpLin.collectListMode) {
				String imageUrl = activity.storeList.get(position).imageUrl;
				ImageLoaderHelper helper = new ImageLoaderHelper();
				helper.displayImage(imageUrl, holder.image,
						R.drawable.case_detail_bkg);
			}

			// Runs for every bound row, so totalCount ends up as the pageCount of whichever row
			// was bound last.
			activity.totalCount = activity.storeList.get(position).pageCount;

			// A fresh listener is attached on each bind, so a recycled cell reports its current
			// position.
			holder.rela.setOnClickListener(new StoreCollectClickListener(this,position));
		}

		return convertView;
	}

	@Override
	public boolean isEnabled(int position) {
		// With every item disabled, the grid's own item clicks are off, and taps reach the
		// activity only through the listener on rela.
		return false;
	}
}

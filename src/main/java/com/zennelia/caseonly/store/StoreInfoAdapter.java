/*
 * Adapter that always reports one row and leaves all binding to StoreListInfoActivity. getView
 * inflates storelistinfo_item, then asks the activity to fill the banner and the info views. The
 * colour buttons are added only once the colour cache has been loaded.
 */
package com.zennelia.caseonly.store;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zennelia.util.AppUtils;
import com.dradera.zhenggesha.R;

/**
 * The design detail list: one row holding the banner, title, designer, price, phone model, case
 * type, colours and the heart. The activity binds the row's views itself.
 */
class StoreInfoAdapter extends BaseAdapter {
	final StoreListInfoActivity activity;
	public Context context;

	public StoreInfoAdapter(StoreListInfoActivity activity, Context context) {
		super();
		this.activity = activity;
		this.context = context;
	}

	@Override
	public int getCount() {
		// The count is fixed and does not depend on any data, so the activity's lists never change
		// the row count.
		return 1;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not a data object.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored, so every getView call inflates and binds a new row. The null
		// parent means the root's layout parameters from the XML are dropped.
		View view = LayoutInflater.from(context).inflate(R.layout.storelistinfo_item, null);
		activity.getTopImage(view);
		activity.bindInfoViews(view);
		// The colours come from the colour cache, loaded at start.
		if (AppUtils.cachedColors != null) {
			activity.addColorButtons(view);
		}
		return view;
	}
}

/*
 * Shows the name of each DeviceInfo in activity.titles as one storelisttitle_item row. Row
 * positions match the indexes that StoreTitleItemClickListener reads from the same list.
 */
package com.zennelia.caseonly.store;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zennelia.caseonly.model.DeviceInfo;
import com.dradera.zhenggesha.R;

public class StoreTitleListAdapter extends BaseAdapter {
	final StoreTitleListActivity activity;
	private Context context;

	public StoreTitleListAdapter(StoreTitleListActivity activity, Context context) {
		super();
		this.activity = activity;
		this.context = context;
	}

	@Override
	public int getCount() {
		// The count follows titles.size() live, so entries added to the list appear once the list
		// redraws.
		return activity.titles.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each call inflates a new row and ignores convertView, so no row view is reused.
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.storelisttitle_item, null);
		TextView titleView = (TextView) view.findViewById(R.id.store_title_text);
		titleView.setText(((DeviceInfo) activity.titles.get(position)).name);
		return view;
	}

}

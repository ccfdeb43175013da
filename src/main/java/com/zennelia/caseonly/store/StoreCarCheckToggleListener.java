/*
 * Flips the activity's shared checkAll flag when the select-all control is tapped. It pushes the
 * flag into the adapter, swaps the checkbox drawable and resets the per-row checks on both adapter
 * and activity for every car. Last, it recomputes the total from counts.
 */
package com.zennelia.caseonly.store;

import android.view.View;

import com.dradera.zhenggesha.R;

class StoreCarCheckToggleListener implements View.OnClickListener {
	final StoreCarInfoActivity activity;

	StoreCarCheckToggleListener(StoreCarInfoActivity storeCarInfoActivity) {
		this.activity = storeCarInfoActivity;
	}

	@Override
	public void onClick(View v) {
		activity.checkAll = !activity.checkAll;
		activity.adapter.setAllSelected(activity.checkAll);
		if (activity.checkAll) {
			activity.checkAllView.setBackgroundResource(R.drawable.checkbutton_sel);
			activity.adapter.notifyDataSetChanged();
		} else {
			activity.checkAllView.setBackgroundResource(R.drawable.checkbutton_unsel);
			activity.adapter.notifyDataSetChanged();
		}

		activity.adapter.resetChecked(activity.carInfos.size(), activity.checkAll);
		activity.initChecked(activity.carInfos.size(), activity.checkAll);
		// The total is recomputed last, after both resets have applied the new flag.
		activity.updateTotalPrice(activity.counts);
	}
}

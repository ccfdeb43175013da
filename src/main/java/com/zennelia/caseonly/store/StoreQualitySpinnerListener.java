/*
 * Keeps the quality gallery's indicator in step with its selection by reducing the position modulo
 * galleryCount. With 4 items, position 9 selects indicator 1. A galleryCount of 0 throws
 * ArithmeticException.
 */
package com.zennelia.caseonly.store;

import android.view.View;
import android.widget.AdapterView;

class StoreQualitySpinnerListener implements AdapterView.OnItemSelectedListener {
	final StoreListQualityActivity activity;

	StoreQualitySpinnerListener(StoreListQualityActivity storeListQualityActivity) {
		this.activity = storeListQualityActivity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// keep the position within the number of gallery items
		position = position % activity.galleryCount;
		activity.setIndicatorSelected(position);
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}
}

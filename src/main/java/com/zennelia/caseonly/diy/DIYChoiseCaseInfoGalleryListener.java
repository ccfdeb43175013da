/*
 * Keeps the indicator dots in step with the gallery by mapping each selected position onto a dot
 * index.
 */
package com.zennelia.caseonly.diy;

import android.view.View;
import android.widget.AdapterView;

class DIYChoiseCaseInfoGalleryListener implements
		AdapterView.OnItemSelectedListener {

	final DIYChoiseCaseInfoAdapter adapter;

	DIYChoiseCaseInfoGalleryListener(DIYChoiseCaseInfoAdapter a) {
		adapter = a;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// Example: with 3 images, position 7 lights dot 1; imageCount must be non-zero whenever a
		// selection arrives.
		adapter.activity.updateIndicator(position % adapter.activity.imageCount);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

}

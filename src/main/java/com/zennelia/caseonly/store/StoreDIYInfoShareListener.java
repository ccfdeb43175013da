/*
 * Click listener that StoreDIYInfoPagerAdapter.getView sets on the storediy_share image. It reads
 * imageList when clicked, so images set after the page was built are included.
 */
package com.zennelia.caseonly.store;

import android.view.View;
import android.view.View.OnClickListener;

import com.zennelia.util.AppUtils;

class StoreDIYInfoShareListener implements OnClickListener {
	final StoreDIYInfoPagerAdapter adapter;

	StoreDIYInfoShareListener(StoreDIYInfoPagerAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
       // Shares the activity's image list through the AppUtils share dialog.
       new AppUtils().showShareDialog(adapter.activity,adapter.activity.imageList);
	}
}

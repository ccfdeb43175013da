package com.zennelia.caseonly.store;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennelia.util.AppUtils;
import com.dradera.zhenggesha.R;

/**
 * Tab click: highlights the tapped tab, then picks the gallery image matching that tab's spec.
 */
class StoreInfoTabClickListener implements View.OnClickListener {
	final StoreListInfoActivity activity;
	private final LinearLayout layout;
	private final Drawable selectedBackground;
	private final Drawable normalBackground;

	StoreInfoTabClickListener(StoreListInfoActivity storeListInfoActivity, LinearLayout layout, Drawable selectedBg, Drawable normalBg) {
		this.activity = storeListInfoActivity;
		this.layout = layout;
		this.selectedBackground = selectedBg;
		this.normalBackground = normalBg;
	}

	@Override
	public void onClick(View v) {
		// Each tab's tag must be an Integer that indexes AppUtils.cachedColors; any other tag
		// type throws ClassCastException.
		int tagId = (Integer) v.getTag();
		// Tapping the tab already selected does nothing.
		if (activity.selectedPosition != tagId) {
			// Every child of layout must be a LinearLayout whose first child is the tagged
			// TextView.
			for (int i = 0; i < layout.getChildCount(); i++) {
				int tagViewId = (Integer) ((TextView) ((LinearLayout) layout.getChildAt(i)).getChildAt(0)).getTag();
				if (tagViewId == tagId) {
					((TextView) ((LinearLayout) layout.getChildAt(i)).getChildAt(0)).setBackgroundDrawable(selectedBackground);
					((TextView) ((LinearLayout) layout.getChildAt(i)).getChildAt(0)).setTextColor(activity.getResources().getColor(R.color.white));

				} else {
					((TextView) ((LinearLayout) layout.getChildAt(i)).getChildAt(0)).setBackgroundDrawable(normalBackground);
					((TextView) ((LinearLayout) layout.getChildAt(i)).getChildAt(0)).setTextColor(activity.getResources().getColor(R.color.black));
				}
			}
			activity.selectedPosition = tagId;
			activity.selectedSpec = AppUtils.cachedColors.get(tagId).propertyId;
			activity.categoryName = AppUtils.cachedColors.get(tagId).name;
			// skuColorIds and skuIds pair by index: a spec found at skuColorIds[2] takes
			// skuIds[2]. When several entries match, the last one wins.
			if (activity.storeList.size() > 0) {
				for (int j = 0; j < activity.storeList.size(); j++) {
					for (int k = 0; k < activity.storeList.get(j).skuColorIds.size(); k++) {
						if (activity.selectedSpec.equals(activity.storeList.get(j).skuColorIds.get(k))) {
							activity.skuId = activity.storeList.get(j).skuIds.get(k);
						}
					}
				}
			}
			// initGallery runs even when no spec matched, leaving skuId unchanged.
			activity.initGallery();
		}
	}

}

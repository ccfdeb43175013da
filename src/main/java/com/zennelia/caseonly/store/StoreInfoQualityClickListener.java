package com.zennelia.caseonly.store;

import android.view.View;
import android.widget.TextView;

import com.zennelia.widget.ActionSheet;
import com.zennelia.widget.ActionSheetColor;
import com.dradera.zhenggesha.R;

/**
 * Builds a sheet of the phone models offered by storeList.
 */
class StoreInfoQualityClickListener implements View.OnClickListener {
	final StoreListInfoActivity activity;
	private final TextView textView;

	StoreInfoQualityClickListener(StoreListInfoActivity storeListInfoActivity, TextView qualityText) {
		this.activity = storeListInfoActivity;
		this.textView = qualityText;
	}

	@Override
	public void onClick(View v) {
		ActionSheet modelChoise = new ActionSheet(activity); // 选择手机款式
		modelChoise.build().setTitle(activity.getString(R.string.choisedevise)).setCancelable(false).setCanceledOnTouchOutside(false);

		// tabsIds, tabsDesignIds and tabsDefaultSkuIds are read in parallel by index k: a match at
		// tabsIds[k] takes tabsDesignIds[k] as design id and tabsDefaultSkuIds[k] as SKU id. A model
		// found in several entries is listed several times.
		for (int i = 0; i < activity.styleList.size(); i++) {
			for (int j = 0; j < activity.storeList.size(); j++) {
				for (int k = 0; k < activity.storeList.get(j).tabsIds.size(); k++) {
					if (activity.storeList.get(j).tabsIds.get(k).equals(activity.styleList.get(i).tabsId)) {
						String phoneModel = activity.styleList.get(i).name;
						String designId = (String) activity.storeList.get(j).tabsDesignIds.get(k);
						String skuId = (String) activity.storeList.get(j).tabsDefaultSkuIds.get(k);
						modelChoise.addItem(phoneModel, ActionSheetColor.Blue, new StoreInfoQualityChoiceCallback(this, phoneModel, textView, designId, skuId));
					}
				}
			}
		}
		modelChoise.show();
	}

}

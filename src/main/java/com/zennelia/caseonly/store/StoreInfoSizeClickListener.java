package com.zennelia.caseonly.store;

import android.view.View;
import android.widget.TextView;

import com.zennelia.widget.ActionSheet;
import com.zennelia.widget.ActionSheetColor;
import com.dradera.zhenggesha.R;

/**
 * Builds the size sheet from each storeList entry's goodsTitles.
 */
class StoreInfoSizeClickListener implements View.OnClickListener {
	final StoreListInfoActivity activity;
	private final TextView textView;

	StoreInfoSizeClickListener(StoreListInfoActivity storeListInfoActivity, TextView sizeText) {
		this.activity = storeListInfoActivity;
		this.textView = sizeText;
	}

	@Override
	public void onClick(View v) {
		ActionSheet sizeChoise = new ActionSheet(activity); // 选择手机样式
		sizeChoise.build().setTitle(activity.getString(R.string.choisesjk)).setCancelable(false).setCanceledOnTouchOutside(false);

		for (int i = 0; i < activity.storeList.size(); i++) {
			for (int j = 0; j < activity.storeList.get(i).goodsTitles.size(); j++) {
				String size = (String) activity.storeList.get(i).goodsTitles.get(j);
				sizeChoise.addItem(size, ActionSheetColor.Blue, new StoreInfoSizeChoiceCallback(this, textView, size, i, j));
			}
		}
		sizeChoise.show();
	}

	/**
	 * Writes entry j of storeList[i] on the activity as the picked one: goodsIds[j] is matched
	 * against tabsGoodsIds, tabsDesignIds[k] and goodsDefaultSkuIds[j] are read by the same indices.
	 */
	void pick(int i, int j) {
		for (int k = 0; k < activity.storeList.get(i).tabsGoodsIds.size(); k++) {
			if (activity.storeList.get(i).goodsIds.get(j).equals(activity.storeList.get(i).tabsGoodsIds.get(k))) {
				activity.designId = (String) activity.storeList.get(i).tabsDesignIds.get(k);
				activity.colorCode = activity.storeList.get(i).tabsGoodsIds.get(k);
			}
		}
		activity.skuId = (String) activity.storeList.get(i).goodsDefaultSkuIds.get(j);
	}

}

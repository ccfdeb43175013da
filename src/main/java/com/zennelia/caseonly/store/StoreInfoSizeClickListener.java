package com.zennelia.caseonly.store;

import android.view.View;
import android.widget.TextView;

import com.zennelia.widget.ActionSheet;
import com.zennelia.widget.ActionSheetColor;
import com.dradera.zhenggesha.R;

/**
 * Builds the size sheet from each storeList entry's imageUrls.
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
			for (int j = 0; j < activity.storeList.get(i).imageUrls.size(); j++) {
				String size = (String) activity.storeList.get(i).imageUrls.get(j);
				sizeChoise.addItem(size, ActionSheetColor.Blue, new StoreInfoSizeChoiceCallback(this, textView, size, i, j));
			}
		}
		sizeChoise.show();
	}

	/**
	 * Writes entry j of storeList[i] on the activity as the picked one: sizeList[j] is matched
	 * against priceList, stockList[k] and tagList[j] are read by the same indices.
	 */
	void pick(int i, int j) {
		for (int k = 0; k < activity.storeList.get(i).priceList.size(); k++) {
			if (activity.storeList.get(i).sizeList.get(j).equals(activity.storeList.get(i).priceList.get(k))) {
				activity.designId = (String) activity.storeList.get(i).stockList.get(k);
				activity.colorCode = activity.storeList.get(i).priceList.get(k);
			}
		}
		activity.skuId = (String) activity.storeList.get(i).tagList.get(j);
	}

}

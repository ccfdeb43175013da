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
		ActionSheet saicheamChoise = new ActionSheet(activity); // 选择手机样式
		saicheamChoise.build().setTitle(activity.getString(R.string.choisesjk)).setCancelable(false).setCanceledOnTouchOutside(false);

		// sizeList[j] is matched against priceList, stockList[k] and tagList[j] are read by the
		// same indices. Picking an entry other than the one shown writes its imageUrl, colorCode
		// and imageId on the activity, which the choice callback then reads; picking the shown
		// one keeps the SKU the screen shows.
		for (int i = 0; i < activity.storeList.size(); i++) {
			for (int j = 0; j < activity.storeList.get(i).imageUrls.size(); j++) {
				String size = (String) activity.storeList.get(i).imageUrls.get(j);
				final int fi = i, fj = j;
				saicheamChoise.addItem(size, ActionSheetColor.Blue, new StoreInfoSizeChoiceCallback(this, textView, size) {
					@Override
					public void onItemClick(int which) {
						if (!textView.getText().toString().equals(size)) {
							for (int k = 0; k < activity.storeList.get(fi).priceList.size(); k++) {
								if (activity.storeList.get(fi).sizeList.get(fj).equals(activity.storeList.get(fi).priceList.get(k))) {
									activity.imageUrl = (String) activity.storeList.get(fi).stockList.get(k);
									activity.colorCode = activity.storeList.get(fi).priceList.get(k);
								}
							}
							activity.imageId = (String) activity.storeList.get(fi).tagList.get(fj);
						}
						super.onItemClick(which);
					}
				});
			}
		}
		saicheamChoise.show();
	}

}

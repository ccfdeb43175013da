package com.zennelia.caseonly.store;

import android.widget.TextView;

import com.zennelia.request.StoreApi;
import com.zennelia.widget.ActionSheetItemCallback;

/**
 * Shows the chosen size. Another size than the one shown writes its entry's designId, colorCode
 * and skuId on the activity and reloads the SKU from them; the shown one keeps the SKU.
 */
class StoreInfoSizeChoiceCallback implements ActionSheetItemCallback {
	final StoreInfoSizeClickListener owner;
	private final TextView textView;
	private final String label;
	private final int storeIndex;
	private final int sizeIndex;

	StoreInfoSizeChoiceCallback(StoreInfoSizeClickListener storeInfoSizeClickListener, TextView sizeText, String size, int storeIndex, int sizeIndex) {
		this.owner = storeInfoSizeClickListener;
		this.textView = sizeText;
		this.label = size;
		this.storeIndex = storeIndex;
		this.sizeIndex = sizeIndex;
	}

	@Override
	public void onItemClick(int index) {
		// The same label sends no request; only whichIn 3 reloads.
		if (textView.getText().toString().equals(label)) {

		} else {
			owner.pick(storeIndex, sizeIndex);
			if (owner.activity.whichIn == 3)
				new StoreApi().loadDesignSku(owner.activity, owner.activity.designId, owner.activity.skuId);
		}
		textView.setText(label);
	}
}

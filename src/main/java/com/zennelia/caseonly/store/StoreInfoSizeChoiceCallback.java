package com.zennelia.caseonly.store;

import android.widget.TextView;

import com.zennelia.request.StoreApi;
import com.zennelia.widget.ActionSheetItemCallback;

/**
 * Shows the chosen size and reloads the SKU from activity.imageUrl and imageId as the picked
 * entry set them.
 */
class StoreInfoSizeChoiceCallback implements ActionSheetItemCallback {
	final StoreInfoSizeClickListener owner;
	private final TextView textView;
	private final String label;

	StoreInfoSizeChoiceCallback(StoreInfoSizeClickListener storeInfoSizeClickListener, TextView sizeText, String size) {
		this.owner = storeInfoSizeClickListener;
		this.textView = sizeText;
		this.label = size;
	}

	@Override
	public void onItemClick(int index) {
		// The same label sends no request; only whichIn 3 reloads.
		if (textView.getText().toString().equals(label)) {

		} else {
			if (owner.activity.whichIn == 3)
				new StoreApi().loadDesignSku(owner.activity, owner.activity.imageUrl, owner.activity.imageId);
		}
		textView.setText(label);
	}
}

package com.zennelia.caseonly.store;

import android.widget.TextView;

import com.zennelia.request.StoreApi;
import com.zennelia.widget.ActionSheetItemCallback;

/**
 * Applies a chosen phone model: stores it on the activity and reloads the SKU when the choice
 * changed.
 */
class StoreInfoQualityChoiceCallback implements ActionSheetItemCallback {
	final StoreInfoQualityClickListener owner;
	private final String label;
	private final TextView textView;
	private final String key;
	private final String value;

	StoreInfoQualityChoiceCallback(StoreInfoQualityClickListener storeInfoQualityClickListener, String phoneModel, TextView qualityText, String skuId, String categoryId) {
		this.owner = storeInfoQualityClickListener;
		this.label = phoneModel;
		this.textView = qualityText;
		this.key = skuId;
		this.value = categoryId;
	}

	@Override
	public void onItemClick(int index) {
		owner.activity.phone = label;
		// Picking the label already shown sends no request, but phone has still been set above.
		if (textView.getText().toString().equals(label)) {

		} else {
			// Only when whichIn equals 3 is the SKU reloaded.
			if (owner.activity.whichIn == 3)
				new StoreApi().loadDesignSku(owner.activity, key, value);
		}
		textView.setText(label);
	}
}

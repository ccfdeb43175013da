/*
 * Action-sheet item for one phone model that stores the model on the activity as phone. When the
 * label differs from the one shown and whichIn is 3, it reloads the SKU for the paired designId
 * and skuId, then shows the label.
 */
package com.zennelia.caseonly.store;

import android.widget.TextView;

import com.zennelia.request.StoreApi;
import com.zennelia.widget.ActionSheetItemCallback;

class StoreInfoQualityChoiceCallback implements ActionSheetItemCallback {
	final StoreInfoQualityClickListener owner;
	private final String label;
	private final TextView textView;
	private final String designId;
	private final String skuId;

	StoreInfoQualityChoiceCallback(StoreInfoQualityClickListener storeInfoQualityClickListener, String phoneModel, TextView qualityText, String designId, String skuId) {
		this.owner = storeInfoQualityClickListener;
		this.label = phoneModel;
		this.textView = qualityText;
		this.designId = designId;
		this.skuId = skuId;
	}

	@Override
	public void onItemClick(int index) {
		// Set even when the model already shown is picked again.
		owner.activity.phone = label;
		if (textView.getText().toString().equals(label)) {

		} else {
			if (owner.activity.whichIn == 3)
				new StoreApi().loadDesignSku(owner.activity, designId, skuId);
		}
		textView.setText(label);
	}
}

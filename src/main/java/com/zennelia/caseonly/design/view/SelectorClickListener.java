/*
 * Starts a drag from a selector image on press by setting DesignLayout.dragging. A new, movable
 * image with a drawable is recorded and copied into a center-cropped drag image. Pressing the same
 * image again, an unmovable one or one without a drawable falls through to a normal click.
 */
package com.zennelia.caseonly.design.view;

import android.widget.ImageView;

class SelectorClickListener implements SelectorListener{
	final DesignLayout designLayout;
	
	SelectorClickListener(DesignLayout designLayout){
		this.designLayout = designLayout;
	}
	
	@Override
	public void onImageSelected(SelectorImageView selectorImage) {
		DesignLayout.dragging = true;
		if (designLayout.selectedImage != selectorImage && selectorImage.isCanMove()
				&& selectorImage.getDrawable() != null) {
			designLayout.selectedImage = selectorImage;
			designLayout.dragImage = new SelectorImageView(designLayout.getContext());
			designLayout.dragImage.setImageDrawable(selectorImage.getDrawable());
			designLayout.dragImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
			designLayout.dragParams = null;
		} else {
			selectorImage.performClick();
		}
	}
}

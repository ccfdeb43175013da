package com.zennelia.widget;

/**
 * Mutable start and last coordinates, bound to one CropImageView.
 */
class CropPointState {
	
	final CropImageView cropView;
	
	float startX;
	float startY;
	float lastX;
	float lastY;
	
	CropPointState(CropImageView cropView){
		this.cropView = cropView;
	}
}

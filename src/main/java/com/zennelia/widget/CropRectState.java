/*
 * Holds a crop view reference and four float coordinates, all starting at 0f.
 */
package com.zennelia.widget;

class CropRectState {
	
	final CropImageView cropView;
	
	float startX;
	float startY;
	float lastX;
	float lastY;
	
	CropRectState(CropImageView cropView){
		this.cropView = cropView;
	}
}

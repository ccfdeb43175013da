/*
 * Callback for a layout reporting its width and height.
 */
package com.zennelia.caseonly.design.view;

public interface StyleLayoutSizeListener {
	public void onSizeChanged(int w, int h);
}

package com.zennelia.caseonly.design.view;

/**
 * Callback that receives a component's new width and height.
 */
public interface SizeChangedListener {
	/**
	 * 尺寸改变事件
	 * 
	 * @param w
	 *            组件宽度
	 * @param h
	 *            组件高度
	 */
	void onSizeChanged(int w, int h);
}

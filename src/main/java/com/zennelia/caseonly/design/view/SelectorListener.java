package com.zennelia.caseonly.design.view;

/**
 * 选择image按下事件
 * 
 */
public interface SelectorListener {
	/**
	 * 当前按下图片
	 * 
	 * @param selectorImage
	 *            selectorImage
	 */
	void onImageSelected(SelectorImageView selectorImage);
}

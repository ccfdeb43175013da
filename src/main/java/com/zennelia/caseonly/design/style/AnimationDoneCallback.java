/*
 * Single-method hook run once a style animation has ended and its overlay is hidden.
 */
package com.zennelia.caseonly.design.style;

public interface AnimationDoneCallback {
	void onFinished();
}

/*
 * Animation listener that, when an animation ends, releases and hides the controller's temporary
 * overlay image and then notifies the controller's AnimationDoneCallback if one is set. It reads
 * tempImage, so attach must have run first.
 */
package com.zennelia.caseonly.design.style;

import android.view.View;
import android.view.animation.Animation;

class StyleAnimationListener implements Animation.AnimationListener {
	final StyleController controller;

	StyleAnimationListener(StyleController controller) {
		this.controller = controller;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The bitmap is dropped and the view hidden before the callback runs, so the callback
		// already sees the overlay gone.
		controller.tempImage.setImageBitmap(null);
		controller.tempImage.setVisibility(View.GONE);
		if(controller.animationDoneCallback != null)
			controller.animationDoneCallback.onFinished();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}

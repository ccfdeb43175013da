/*
 * Mirrors an animation's run state into designLayout.scaleEnded. The flag is true from
 * onAnimationStart and false from onAnimationEnd, and repeats change nothing.
 */
package com.zennelia.caseonly.design.view;

import android.view.animation.Animation;

class DesignAnimationListener implements Animation.AnimationListener {

	final DesignLayout designLayout;

	DesignAnimationListener(DesignLayout designLayout) {
		this.designLayout = designLayout;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		designLayout.scaleEnded = false;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {
		designLayout.scaleEnded = true;
	}

}

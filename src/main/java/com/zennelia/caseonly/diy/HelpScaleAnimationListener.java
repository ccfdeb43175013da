/*
 * Shows the menu image on the second help page once the tab image's pulse has finished all its
 * repeats. This completes the hint that onPageSelected starts by hiding that image.
 */
package com.zennelia.caseonly.diy;

import android.view.View;
import android.view.animation.Animation;

class HelpScaleAnimationListener implements Animation.AnimationListener {
	final CaseonlyHelp activity;
	
	HelpScaleAnimationListener(CaseonlyHelp activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.menuImage.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

	@Override
	public void onAnimationStart(Animation animation) {
		
	}

}

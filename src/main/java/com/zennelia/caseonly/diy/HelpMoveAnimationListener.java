/*
 * When the first help page's move animation ends, hides the moving layout and shows the still
 * image in its place. This is the same end state that onPageSelected sets when leaving the first
 * page.
 */
package com.zennelia.caseonly.diy;

import android.view.View;
import android.view.animation.Animation;

class HelpMoveAnimationListener implements Animation.AnimationListener{
	final CaseonlyHelp activity;
	
	HelpMoveAnimationListener(CaseonlyHelp activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.moveImage.setVisibility(View.VISIBLE);
		activity.moveLayout.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

	@Override
	public void onAnimationStart(Animation animation) {
		
	}

}

package com.zennelia.caseonly.design.style;

import android.view.View;
import android.view.animation.Animation;

class StyleAnimationListener implements Animation.AnimationListener {
	final StyleController outer;

	StyleAnimationListener(StyleController outer) {
		this.outer = outer;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The bitmap reference is dropped before the view is hidden, so the temp image no longer
		// holds it.
		outer.tempImage.setImageBitmap(null);
		outer.tempImage.setVisibility(View.GONE);
		// This is optional. It runs only after the temp image is cleared and hidden.
		if(outer.animationDoneCallback != null)
			outer.animationDoneCallback.onFinished();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}

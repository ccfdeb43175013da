package com.zennelia.caseonly.design.style;

import android.os.Handler;

import com.zennelia.caseonly.design.activity.DesignActivity;
import com.zennelia.caseonly.design.view.StyleLayoutSizeListener;

class StyleSizeListener implements StyleLayoutSizeListener {
	final StyleController controller;

	StyleSizeListener(StyleController controller) {
		this.controller = controller;
	}

	@Override
	public void onSizeChanged(int width, int height) {
		// busy stays true until endBusy() is called.
		controller.busy = true;
		controller.layoutWidth = width;
		controller.layoutHeight = height;

		// Without a current style, the size is stored but no layout or callback happens.
		// Posted, so the page view it adds and the frame it sizes get a layout pass after this one.
		if (DesignActivity.currentStyle != null) {
			new Handler().post(new Runnable() {
				public void run() {
					controller.computeLayout();
					if (controller.callback != null) {
						controller.callback.onLayoutChanged();
					}
				}
			});
		}
	}
}

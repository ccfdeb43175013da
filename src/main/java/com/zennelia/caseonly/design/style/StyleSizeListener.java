package com.zennelia.caseonly.design.style;

import com.zennelia.caseonly.design.activity.DesignActivity;
import com.zennelia.caseonly.design.view.StyleLayoutSizeListener;

class StyleSizeListener implements StyleLayoutSizeListener {
	final StyleController outer;

	StyleSizeListener(StyleController outer) {
		this.outer = outer;
	}

	@Override
	public void onSizeChanged(int width, int height) {
		// busy stays true until endBusy() is called.
		outer.busy = true;
		outer.layoutWidth = width;
		outer.layoutHeight = height;

		// Without a current style, the size is stored but no layout or callback happens.
		if (DesignActivity.currentStyle != null) {
			outer.computeLayout();
			if (outer.callback != null) {
				outer.callback.onLayoutChanged();
			}
		}
	}
}

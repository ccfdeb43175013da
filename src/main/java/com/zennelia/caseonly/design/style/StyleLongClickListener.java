package com.zennelia.caseonly.design.style;

import android.view.View;

import com.zennelia.caseonly.design.view.DesignItemView;

class StyleLongClickListener implements View.OnLongClickListener {
	final StyleController outer;

	StyleLongClickListener(StyleController outer) {
		this.outer = outer;
	}

	@Override
	public boolean onLongClick(View v) {
		outer.designLayout.startDragItem((DesignItemView) v);
		// Returning false leaves the long click unconsumed after the drag starts.
		return false;
	}
}

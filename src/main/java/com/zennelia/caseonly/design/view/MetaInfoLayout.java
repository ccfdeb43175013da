/*
 * Base RelativeLayout that carries a MetaInfo record for subclasses and exposes it through
 * MetaInfoProvider. Here refresh does nothing and drawing errors are contained.
 */
package com.zennelia.caseonly.design.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.zennelia.caseonly.design.style.MetaInfo;

public class MetaInfoLayout extends RelativeLayout implements MetaInfoProvider{
	protected MetaInfo metaInfo;

	public MetaInfoLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}


	@Override
	public void refresh(){

	}

	@Override
	public void draw(Canvas c) {
		// Any exception thrown while drawing is printed and swallowed, so it does not propagate to
		// the caller.
		try {
			super.draw(c);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public MetaInfo getMetaInfo() {
		return this.metaInfo;
	}


	@Override
	protected void onDraw(Canvas c)
	{
		super.onDraw(c);
	}

	public void setMetaInfo(MetaInfo info) {
		metaInfo = info;
	}
}

package com.zennelia.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

class TopbarLeftDrawableTask implements Runnable {
	
	final Topbar topbar;
	private final Context context;
	private final int drawableResId;
	
	TopbarLeftDrawableTask(Topbar topbar, Context context, int drawableResId) {
		this.topbar = topbar;
		this.context = context;
		this.drawableResId = drawableResId;
	}

	@Override
	public void run() {
		float textHeight = topbar.leftTextView.getTextSize();
		Drawable drawable = context.getResources().getDrawable(drawableResId);
		// Height matches the text size in pixels and width keeps the image's proportions, so a
		// 60x60 image with 42 px text becomes 42x42.
		drawable.setBounds(0, 0, (int)(drawable.getIntrinsicWidth() * textHeight / drawable.getIntrinsicHeight()), (int)textHeight);
		topbar.leftTextView.setCompoundDrawables(drawable, null, null, null);
	}
}

/*
 * Runnable that loads a drawable resource and places it at the right of the topbar's right text
 * view, scaled to the text size.
 */
package com.zennelia.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

class TopbarRightDrawableTask implements Runnable {
	
	final Topbar topbar;
	private final Context context;
	private final int drawableResId;
	
	TopbarRightDrawableTask(Topbar topbar, Context context, int drawableResId) {
		this.topbar = topbar;
		this.context = context;
		this.drawableResId = drawableResId;
	}

	@Override
	public void run() {
		float textHeight = topbar.rightTextView.getTextSize();
		Drawable drawable = context.getResources().getDrawable(drawableResId);
		// Same sizing as the left drawable: height of the text size, width in proportion.
		drawable.setBounds(0, 0, (int)(drawable.getIntrinsicWidth() * textHeight / drawable.getIntrinsicHeight()), (int)textHeight);
		topbar.rightTextView.setCompoundDrawables(null, null, drawable, null);
	}
}

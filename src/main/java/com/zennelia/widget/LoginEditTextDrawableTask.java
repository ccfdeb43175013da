/*
 * Runnable that puts a drawable at the start of the wrapped field's inner edit text, at half the
 * drawable's intrinsic size, with 6 px padding.
 */
package com.zennelia.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

class LoginEditTextDrawableTask implements Runnable {
	
	final LoginEditText editText;
	private final Context context;
	private final int drawableResId;
	
	LoginEditTextDrawableTask(LoginEditText editText, Context context, int drawableResId) {
		this.editText = editText;
		this.context = context;
		this.drawableResId = drawableResId;
	}

	@Override
	public void run() {
		Drawable drawable = context.getResources().getDrawable(drawableResId);
		// Bounds are set explicitly because setCompoundDrawables uses them as given. A 48x48 image
		// is drawn at 24x24.
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth() / 2, drawable.getIntrinsicHeight() / 2);
		editText.editText.setCompoundDrawables(drawable, null, null, null);
		editText.editText.setCompoundDrawablePadding(6);
	}
}

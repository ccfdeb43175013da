package com.zennelia.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;
import android.widget.SpinnerAdapter;

/**
 * 无限循环的横幅Gallery。The adapters report Integer.MAX_VALUE items; len is the real count, so a new
 * adapter starts at a position in the middle that is a multiple of len, i.e. on real item 0, and
 * the banner can be swiped either way. A fling moves one item.
 */
public class BaseGallery extends Gallery {
	private int tag = 0;
	private int len = 0;

	public BaseGallery(Context context) {
		super(context);
	}

	public BaseGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaseGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Which screen the gallery belongs to: -99 the first-run guide, -1 the case info page, -2 the
	 * store design page.
	 */
	public void setTAG(int tag) {
		this.tag = tag;
	}

	/**
	 * The real number of items, read by setAdapter.
	 */
	public void setLen(int len) {
		this.len = len;
	}

	@Override
	public void setAdapter(SpinnerAdapter adapter) {
		super.setAdapter(adapter);
		if (adapter != null && len > 0) {
			int middle = Integer.MAX_VALUE / 2;
			setSelection(middle - middle % len);
		}
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		if (e1 != null && e2 != null && e2.getX() > e1.getX()) {
			onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
		} else {
			onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
		}
		return true;
	}
}

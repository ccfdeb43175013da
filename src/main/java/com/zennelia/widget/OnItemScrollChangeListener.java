/*
 * Callback interface reporting which item view now comes first, together with its position.
 */
package com.zennelia.widget;

import android.view.View;

public interface OnItemScrollChangeListener {
	/**
	 * Receives the first shown item view together with its position.
	 */
	public void onChange(View view, int position);
}

/*
 * Records touches on a row's quantity field. Any touch sets userAction, and lifting the finger
 * makes this row the lastTouchedPosition that QuantityTextWatcher checks.
 */
package com.zennelia.util;

import android.view.MotionEvent;
import android.view.View;

class ItemTouchListener implements View.OnTouchListener {
    final CartListAdapter adapter;
    private final int position;
    ItemTouchListener(CartListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        adapter.userAction = true;
        if (event.getAction() == MotionEvent.ACTION_UP){
            adapter.lastTouchedPosition = position;
        }
        // Returning false leaves the touch to the EditText, so it still takes focus and places the
        // cursor.
        return false;
    }
}

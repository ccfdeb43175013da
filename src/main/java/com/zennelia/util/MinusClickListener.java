/*
 * Decrements a row's quantity field by one after marking that row active. The new text reaches
 * QuantityTextWatcher, which stores it and passes it on.
 */
package com.zennelia.util;

import android.view.View;

class MinusClickListener implements View.OnClickListener {
    final CartListAdapter adapter;
    private final ViewHolder holder;
    private final int position;
    MinusClickListener(CartListAdapter adapter, ViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.userAction = true;
        adapter.lastTouchedPosition = position;
        try {
            // "3" becomes "2". Non-integer text such as "" makes valueOf throw, which is caught,
            // so the click does nothing.
            holder.numEdit.setText((Integer.valueOf(holder.numEdit.getText().toString()) - 1) + "");
        } catch(Exception e) {

        }
    }
}

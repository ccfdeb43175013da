/*
 * Increments a row's quantity field by one after marking that row active; QuantityTextWatcher then
 * stores and passes on the new value.
 */
package com.zennelia.util;

import android.util.Log;
import android.view.View;

import com.dradera.zhenggesha.R;

class PlusClickListener implements View.OnClickListener {
    final CartListAdapter adapter;
    private final ViewHolder holder;
    private final int position;
    PlusClickListener(CartListAdapter adapter, ViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.userAction = true;
        adapter.lastTouchedPosition = position;
        try {
            Log.e("TAGFFFF", holder.numEdit.getText().toString());
            // The check runs on the old text, so "1" re-enables the minus stepper that getView and
            // the text watcher disable at 1, and then becomes "2".
            if(holder.numEdit.getText().toString().equals("1")) {
                holder.numMinus.setBackgroundResource(R.drawable.stepperleft);
                holder.numMinus.setEnabled(true);
            }
            // Non-integer text makes valueOf throw; the exception is caught and the field is left
            // unchanged.
            holder.numEdit.setText((Integer.valueOf(holder.numEdit.getText().toString()) + 1) + "");
        } catch(Exception e) {

        }
    }
}

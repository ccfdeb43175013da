/*
 * Toggles one cart row's entry in the adapter's checkedList and updates that row's check image to
 * match. It then calls syncActivityState so the activity's check-all state, checked list and total
 * follow.
 */
package com.zennelia.util;

import android.view.View;

import com.dradera.zhenggesha.R;

class CheckClickListener implements View.OnClickListener {
    final CartListAdapter adapter;
    private final int position;
    private final ViewHolder holder;
    CheckClickListener(CartListAdapter adapter, int position, ViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // checkedList must already hold an entry for this position, or set throws
        // IndexOutOfBoundsException; resetChecked fills it.
        adapter.checkedList.set(position, !(Boolean)adapter.checkedList.get(position));
        if((Boolean)adapter.checkedList.get(position)) {
            holder.checkImage.setBackgroundResource(R.drawable.checkbutton_sel);
        }
        else {
            holder.checkImage.setBackgroundResource(R.drawable.checkbutton_unsel);
        }
        adapter.syncActivityState(adapter.context);
    }
}

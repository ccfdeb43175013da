package com.zennelia.widget.v7;

import android.view.View;

/**
 * u under its plain name: an adapter's a(View,int) call arrives as onItemClick.
 */
public interface OnItemClickListener extends u {
    void onItemClick(View view, int position);

    @Override
    default void a(View view, int position) {
        onItemClick(view, position);
    }
}

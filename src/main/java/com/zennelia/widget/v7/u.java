package com.zennelia.widget.v7;

import android.view.View;

/**
 * Item click callback of an adapter (s.a(u)): the item view and its adapter position.
 */
public interface u {
    void a(View view, int position);
}

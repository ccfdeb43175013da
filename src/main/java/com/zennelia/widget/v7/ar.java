package com.zennelia.widget.v7;

import android.view.View;

/**
 * View holder: d is the item view.
 */
public class ar {
    public final View d;
    int position = -1;
    int viewType;

    public ar(View itemView) {
        d = itemView;
    }

    /**
     * Marks the item view selected or not, so selector backgrounds show it.
     */
    public void a(boolean selected) {
        d.setSelected(selected);
    }
}

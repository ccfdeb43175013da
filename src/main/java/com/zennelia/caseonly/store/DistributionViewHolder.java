/*
 * Caches a distribution row's text and container views so that recycled rows skip repeated
 * findViewById lookups.
 */
package com.zennelia.caseonly.store;

import android.widget.LinearLayout;
import android.widget.TextView;

public class DistributionViewHolder {
    public TextView textView;
    public LinearLayout container;
    final DistributionAdapter adapter;

    public DistributionViewHolder(DistributionAdapter adapter) {
        this.adapter = adapter;
    }
}

/*
 * Holds the views of one address row so getView looks them up once and then reuses them from the
 * row's tag.
 */
package com.zennelia.util;

import android.widget.RelativeLayout;
import android.widget.TextView;

class AddressViewHolder {
    RelativeLayout leftLayout;
    RelativeLayout rightLayout;
    TextView nameView;
    TextView phoneView;
    TextView initTextView;
    TextView addressView;
    TextView rightTextView;
}

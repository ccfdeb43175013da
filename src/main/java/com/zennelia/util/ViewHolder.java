/*
 * Caches the views of one cart row, so CartListAdapter.getView looks them up once per inflated row
 * and reuses them through the row view's tag. The row listeners read and change these views.
 */
package com.zennelia.util;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ViewHolder {
    final CartListAdapter adapter;

    public ViewHolder(CartListAdapter adapter) {
        this.adapter = adapter;
    }

    ImageView image;
    TextView titleText;
    TextView colorText;
    TextView priceText;
    EditText numEdit;
    ImageView checkImage;
    LinearLayout numMinus;
    LinearLayout numPlus;
    RelativeLayout layoutLeft;
    RelativeLayout layoutRight;
    LinearLayout checkLayout;
}

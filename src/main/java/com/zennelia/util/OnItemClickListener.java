/*
 * Callback that the cart adapter calls with the clicked view and the row position.
 */
package com.zennelia.util;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}

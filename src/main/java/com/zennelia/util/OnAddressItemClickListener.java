package com.zennelia.util;

import android.view.View;

/**
 * Receives taps on the right part of an address row. position is the index into the adapter's
 * list.
 */
public interface OnAddressItemClickListener {
	
    void onItemClick(View view, int position);

}

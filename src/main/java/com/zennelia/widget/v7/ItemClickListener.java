package com.zennelia.widget.v7;

/**
 * The same item click callback as OnItemClickListener, under the name the design screen uses.
 */
public interface ItemClickListener extends OnItemClickListener {
}

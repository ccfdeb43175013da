/*
 * Holds the orientation that RecyclerView reads through horizontal, start and end. It answers
 * visibility queries by scanning that RecyclerView's children against its padded start and end
 * edges. The view field is set and cleared by RecyclerView.setLayoutManager; while it is null,
 * every query returns -1.
 */
package com.zennelia.widget.v7;

import android.content.Context;
import android.view.View;

/**
 * Lays a RecyclerView's items out in one row (orientation 0) or one column (1), and answers which
 * adapter positions are shown: first or last completely or partly visible, -1 when none.
 */
public class LinearLayoutManager {
    public static final int HORIZONTAL = 0;
    /**
     * Starts vertical; any value other than HORIZONTAL counts as vertical.
     */
    private int orientation = 1;
    RecyclerView view;

    public LinearLayoutManager(Context context) {
    }

    /**
     * Sets the orientation: 0 horizontal, 1 vertical.
     */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
        if (view != null) {
            view.requestLayout();
        }
    }

    public int findFirstCompletelyVisibleItemPosition() {
        return find(false, true);
    }

    public int findFirstVisibleItemPosition() {
        return find(false, false);
    }

    public int findLastCompletelyVisibleItemPosition() {
        return find(true, true);
    }

    public int findLastVisibleItemPosition() {
        return find(true, false);
    }

    boolean horizontal() {
        return orientation == HORIZONTAL;
    }

    int start(View child) {
        return horizontal() ? child.getLeft() : child.getTop();
    }

    int end(View child) {
        return horizontal() ? child.getRight() : child.getBottom();
    }

    private int find(boolean fromEnd, boolean completely) {
        if (view == null) {
            return -1;
        }
        int start = view.startEdge();
        int end = view.endEdge();
        int count = view.getChildCount();
        for (int k = 0; k < count; k++) {
            // With fromEnd set, the children are scanned from the last child backwards.
            View child = view.getChildAt(fromEnd ? count - 1 - k : k);
            int childStart = start(child);
            int childEnd = end(child);
            // A completely visible child lies wholly between the edges; a partly visible child
            // must overlap them. A child only touching an edge does not count: with edges 0 to
            // 500, a child at 500 to 600 is neither.
            if (completely ? childStart >= start && childEnd <= end : childStart < end && childEnd > start) {
                return view.getChildAdapterPosition(child);
            }
        }
        return -1;
    }
}

/*
 * Keeps a chosen row away from the edges of a linear list. When the row is the list's last item,
 * or sits at the top or bottom edge of what is visible, handleEdgeScroll posts a
 * RecyclerViewScrollTask to smoothly scroll a neighbouring row into view. The completely-visible
 * edges are tested before the partly-visible ones.
 */
package com.zennelia.widget;

import com.zennelia.widget.v7.LinearLayoutManager;

public class RecyclerViewScrollHelper {

    private static void postScroll(com.zennelia.widget.v7.RecyclerView recyclerView, int position, float durationMillis){
        recyclerView.post(new RecyclerViewScrollTask(recyclerView, position, durationMillis));
    }

    /**
     * Returns true only when a scroll was posted. Example: rows 4 to 7 fully shown and rows 3 and
     * 8 partly shown. Position 4 posts 3, position 7 posts 8, position 3 posts 2, and position 5
     * posts nothing and returns false.
     */
    public static boolean handleEdgeScroll(LinearLayoutManager manager, com.zennelia.widget.v7.RecyclerView recyclerView, int position, float durationMillis) {

        boolean handled = true;
        int firstVisible = manager.findFirstVisibleItemPosition();
        int lastVisible = manager.findLastVisibleItemPosition();
        int firstCompletelyVisible = manager.findFirstCompletelyVisibleItemPosition();
        int lastCompletelyVisible = manager.findLastCompletelyVisibleItemPosition();

        // Checked first so that the position + 1 branches below can never go past the last row.
        // This needs the adapter to be set.
        if(position == recyclerView.getAdapter().getItemCount() - 1) {
            postScroll(recyclerView, position, durationMillis);
        } else if (firstCompletelyVisible == position) {
            if(position > 0){
                postScroll(recyclerView, position - 1, durationMillis);
            } else {
                // Position 0 has nothing above it, so scrollToPosition(0) is called directly here rather than
                // posted.
                recyclerView.scrollToPosition(0);
                handled = false;
            }
        } else if (lastCompletelyVisible == position) {
            postScroll(recyclerView, position + 1, durationMillis);
        }  else if (firstVisible == position) {
            if(position > 0){
                postScroll(recyclerView, position - 1, durationMillis);
            } else {
                recyclerView.scrollToPosition(0);
                handled = false;
            }
        } else if (lastVisible == position) {
            postScroll(recyclerView, position + 1, durationMillis);
        } else {
            handled = false;
        }

        return handled;
    }
}

/*
 * Carries a list, a target position and a duration so that one smooth scroll can be deferred.
 * RecyclerViewScrollHelper creates it.
 */
package com.zennelia.widget;

/**
 * Queued through View.post, so smoothScrollToPosition(position, durationMillis) runs later on the
 * UI thread.
 */
class RecyclerViewScrollTask implements Runnable {

    private final com.zennelia.widget.v7.RecyclerView recyclerView;
    private final int position;
    private final float durationMillis;

    RecyclerViewScrollTask(com.zennelia.widget.v7.RecyclerView recyclerView, int position, float durationMillis){
        this.recyclerView = recyclerView;
        this.position = position;
        this.durationMillis = durationMillis;
    }

    @Override
    public void run() {
        // With a null list the task does nothing.
        if(recyclerView != null){
            recyclerView.smoothScrollToPosition(position, durationMillis);
        }
    }
}

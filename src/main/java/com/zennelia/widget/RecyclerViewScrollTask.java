package com.zennelia.widget;

/**
 * Queued through View.post, so smoothScrollToPosition(position, offsetY) runs later on the UI thread.
 */
class RecyclerViewScrollTask implements Runnable {

    private final com.zennelia.widget.v7.RecyclerView recyclerView;
    private final int position;
    private final float offsetY;

    RecyclerViewScrollTask(com.zennelia.widget.v7.RecyclerView recyclerView, int position, float offsetY){
        this.recyclerView = recyclerView;
        this.position = position;
        this.offsetY = offsetY;
    }

    @Override
    public void run() {
        if(recyclerView != null){
            recyclerView.smoothScrollToPosition(position, offsetY);
        }
    }
}

/*
 * RecyclerView reports drags, flings and smooth scrolls here; onScrolled gets the pixels moved on
 * the scroll axis and 0 on the other axis.
 */
package com.zennelia.widget.v7;

/**
 * Scroll callback of a RecyclerView: onScrolled(dx,dy) after each scroll step,
 * onScrollStateChanged(state) when the scroll state changes (RecyclerView.SCROLL_STATE_*).
 */
public interface RecyclerScrollListener {
    void onScrollStateChanged(int state);

    void onScrolled(int dx, int dy);
}

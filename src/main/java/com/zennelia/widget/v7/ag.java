package com.zennelia.widget.v7;

/**
 * Scroll callback of a RecyclerView: a(dx,dy) after each scroll step, a(state) when the scroll
 * state changes (RecyclerView.SCROLL_STATE_*).
 */
public interface ag {
    void a(int dx, int dy);

    void a(int state);
}

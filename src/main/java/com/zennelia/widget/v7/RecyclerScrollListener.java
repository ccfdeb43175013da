package com.zennelia.widget.v7;

/**
 * ag under its plain names: a(dx,dy) arrives as onScrolled, a(state) as onScrollStateChanged.
 */
public interface RecyclerScrollListener extends ag {
    void onScrollStateChanged(int state);

    void onScrolled(int dx, int dy);

    @Override
    default void a(int dx, int dy) {
        onScrolled(dx, dy);
    }

    @Override
    default void a(int state) {
        onScrollStateChanged(state);
    }
}

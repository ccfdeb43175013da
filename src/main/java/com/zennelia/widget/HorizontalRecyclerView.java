/*
 * RecyclerView that tells an OnItemScrollChangeListener about the child at index 0 and its adapter
 * position. It reports each time that child changes during scrolling, and again after every
 * layout. The view registers itself as its own scroll listener in the constructor.
 */
package com.zennelia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zennelia.widget.v7.RecyclerView;
import com.zennelia.widget.v7.RecyclerScrollListener;

public class HorizontalRecyclerView extends RecyclerView implements RecyclerScrollListener
{
    private OnItemScrollChangeListener scrollListener;
    private View currentChild;

    public HorizontalRecyclerView(Context context,AttributeSet attributeSet){
        super(context,attributeSet);
        setOnScrollListener(this);
    }


    @Override
    public void onScrolled(int dx, int dy) {
        // The listener fires only when child 0 differs from the last one reported, so scrolling
        // that keeps the same first child stays quiet.
        View child = getChildAt(0);
        if (scrollListener != null && child != null && child != currentChild){
            currentChild = child;
            scrollListener.onChange(currentChild,getChildAdapterPosition(currentChild));
        }
    }

    @Override
    public void onScrollStateChanged(int state) {

    }

    @Override
    protected int computeHorizontalScrollRange() {
        return super.computeHorizontalScrollRange();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // After layout the listener fires even when the first child has not changed, and the
        // stored child is reset for the next scroll comparison.
        currentChild = getChildAt(0);
        if (scrollListener != null)
            scrollListener.onChange(currentChild,getChildAdapterPosition(currentChild));
    }

    public void setOnItemScrollChangeListener(OnItemScrollChangeListener listener){
        this.scrollListener = listener;
    }
}

/*
 * Keeps child views for consecutive adapter positions starting at firstPosition, with firstStart
 * marking where the first child begins on the scroll axis. Each scroll step shifts the children.
 * trim then moves those past an edge into the per-type pool, and fillAfter and fillBefore bind new
 * ones from the pool or the adapter. onLayout places the existing children again from firstStart,
 * fills both ends, and scrolls back if the last item ends short of the end edge. Drags call
 * scrollContent directly; flings and smooth scrolls run an OverScroller that computeScroll replays
 * frame by frame.
 */
package com.zennelia.widget.v7;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

import java.util.ArrayList;

/**
 * A scrolling list that shows only the items in view, laid out by its LinearLayoutManager. Item
 * views leaving the view go to a pool per view type and are bound again for other positions.
 * Dragging scrolls and flings; scrollToPosition jumps, smoothScrollToPosition scrolls smoothly.
 */
public class RecyclerView extends ViewGroup {
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    private RecyclerAdapter adapter;
    private LinearLayoutManager layout;
    private RecyclerScrollListener scrollListener;
    /** holders of the children, in child order; child i shows position firstPosition + i */
    private final ArrayList<RecyclerViewHolder> shown = new ArrayList<RecyclerViewHolder>();
    /**
     * Pooled holders keyed by view type; each one has position -1 until it is bound again.
     */
    private final SparseArray<ArrayList<RecyclerViewHolder>> pool = new SparseArray<ArrayList<RecyclerViewHolder>>();
    private int firstPosition;
    /** where the first child starts on the scroll axis */
    private int firstStart;
    private int scrollState = SCROLL_STATE_IDLE;
    private final OverScroller scroller;
    /**
     * The OverScroller always runs on x starting from 0, whatever the orientation. This field
     * holds the last x that computeScroll saw, so each frame scrolls only by the change.
     */
    private int scrollerLast;
    private VelocityTracker velocityTracker;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    /**
     * Coordinates of the touch down along and across the scroll axis; lastMain is the last
     * position along the axis that has been scrolled.
     */
    private float downMain;
    private float downCross;
    private float lastMain;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        scroller = new OverScroller(context);
    }

    public void setAdapter(RecyclerAdapter adapter) {
        if (this.adapter != null) {
            // Clearing the old adapter's host stops its notifyDataSetChanged from reaching this
            // view. Emptying the pool means the new adapter never receives holders that the old
            // one created.
            this.adapter.host = null;
        }
        recycleAll();
        pool.clear();
        this.adapter = adapter;
        if (adapter != null) {
            adapter.host = this;
        }
        firstPosition = 0;
        firstStart = startEdge();
        requestLayout();
    }

    public RecyclerAdapter getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        if (layout != null) {
            layout.view = null;
        }
        // Children are recycled but the pool is kept. firstPosition stays, so the same items are
        // laid out again from the start edge along the new manager's axis.
        recycleAll();
        layout = layoutManager;
        if (layoutManager != null) {
            layoutManager.view = this;
        }
        firstStart = startEdge();
        requestLayout();
    }

    public LinearLayoutManager getLayoutManager() {
        return layout;
    }

    public void setOnScrollListener(RecyclerScrollListener listener) {
        scrollListener = listener;
    }

    /**
     * Adapter position of a shown item view; -1 for any other view or null.
     */
    public int getChildAdapterPosition(View child) {
        for (RecyclerViewHolder holder : shown) {
            if (holder.itemView == child) {
                return holder.position;
            }
        }
        return -1;
    }

    /**
     * Shows position at the start edge, or as near as the end of the list allows.
     */
    public void scrollToPosition(int position) {
        stopScroll();
        recycleAll();
        // Negative positions become 0. A position past the end is clamped by onLayout, whose
        // end-gap correction then pulls in earlier items.
        firstPosition = Math.max(0, position);
        firstStart = startEdge();
        requestLayout();
    }

    /**
     * Scrolls smoothly, over durationMillis, until position is fully in view. The distance to an
     * item not shown yet is taken from the average size of the shown ones.
     */
    public void smoothScrollToPosition(int position, float durationMillis) {
        int count = getChildCount();
        if (layout == null || count == 0) {
            scrollToPosition(position);
            return;
        }
        int index = position - firstPosition;
        int distance;
        // A shown target that is cut off at the start scrolls back until its start meets the start
        // edge. Otherwise it scrolls until its end meets the end edge; a target already fully in
        // view gives 0, and nothing starts.
        if (index >= 0 && index < count) {
            View child = getChildAt(index);
            if (layout.start(child) < startEdge()) {
                distance = layout.start(child) - startEdge();
            } else {
                distance = Math.max(0, layout.end(child) - endEdge());
            }
        } else {
            // Children spanning 0 to 600 over 6 items give an average of 100. With an end edge of
            // 500 and target index 9, the distance is 600 + (9 - 6 + 1) * 100 - 500 = 500.
            int average = (lastEnd() - firstStart) / count;
            distance = index < 0 ? firstStart + index * average - startEdge()
                    : lastEnd() + (index - count + 1) * average - endEdge();
        }
        if (distance != 0) {
            scroller.abortAnimation();
            scrollerLast = 0;
            // The scroller animates x from 0 to distance over the duration; computeScroll applies
            // each frame's change and stops early at an end of the list.
            scroller.startScroll(0, 0, distance, 0, (int) durationMillis);
            setScrollState(SCROLL_STATE_SETTLING);
            postInvalidateOnAnimation();
        }
    }

    /** Called by the adapter: every shown item is bound again on the next layout. */
    void dataChanged() {
        // Recycling every child makes onLayout bind all positions again from firstPosition;
        // firstStart is kept, so the scroll position holds.
        recycleAll();
        requestLayout();
        invalidate();
    }

    int startEdge() {
        // Without a layout manager, the edges are taken on the horizontal axis.
        return layout == null || layout.horizontal() ? getPaddingLeft() : getPaddingTop();
    }

    int endEdge() {
        return layout == null || layout.horizontal() ? getWidth() - getPaddingRight() : getHeight() - getPaddingBottom();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (adapter == null || layout == null) {
            recycleAll();
            return;
        }
        int count = adapter.getItemCount();
        // If the shown window reaches past a smaller item count, all children are dropped, because
        // some of their positions no longer exist.
        if (firstPosition + getChildCount() > count) {
            recycleAll();
        }
        // For example, with 3 items and firstPosition 5, the list restarts at position 2 on the
        // start edge.
        if (firstPosition >= count) {
            firstPosition = Math.max(0, count - 1);
            firstStart = startEdge();
        }
        // Existing children are measured again and placed back to back from firstStart, which
        // picks up size changes after a resize.
        int edge = firstStart;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureItem(child);
            place(child, edge);
            edge = layout.end(child);
        }
        trim();
        fillAfter(endEdge());
        fillBefore(startEdge());
        // If the last item ends before the end edge, the content scrolls back by the gap without
        // reporting it. scrollContent stops at the first item, so a short list stays at the start.
        int gap = endEdge() - lastEnd();
        if (gap > 0) {
            scrollContent(-gap, false);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The view intercepts only once a drag begins, or when a touch down catches a running
        // scroll, so taps still reach the children.
        if (layout == null) {
            return false;
        }
        track(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downMain = lastMain = main(event);
                downCross = cross(event);
                if (!scroller.isFinished()) {
                    // a touch catches a running scroll
                    scroller.abortAnimation();
                    setScrollState(SCROLL_STATE_DRAGGING);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (scrollState != SCROLL_STATE_DRAGGING) {
                    beginDrag(event);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrollState == SCROLL_STATE_DRAGGING) {
                    setScrollState(SCROLL_STATE_IDLE);
                }
                break;
        }
        return scrollState == SCROLL_STATE_DRAGGING;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (layout == null) {
            return false;
        }
        track(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downMain = lastMain = main(event);
                downCross = cross(event);
                // A touch down stops any fling or smooth scroll that is running.
                scroller.abortAnimation();
                break;
            case MotionEvent.ACTION_MOVE:
                if (scrollState == SCROLL_STATE_DRAGGING || beginDrag(event)) {
                    // The finger movement since the last scrolled point is inverted, so dragging
                    // toward the start shows later items. Only the whole pixels consumed are taken
                    // off lastMain, so fractions carry over to the next move.
                    int distance = (int) (lastMain - main(event));
                    if (distance != 0) {
                        scrollContent(distance, true);
                        lastMain -= distance;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (scrollState == SCROLL_STATE_DRAGGING) {
                    // Velocity is in pixels per second, capped at maxFlingVelocity. It is negated
                    // because scroll distances run opposite to the finger.
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    float velocity = layout.horizontal() ? velocityTracker.getXVelocity() : velocityTracker.getYVelocity();
                    if (Math.abs(velocity) > minFlingVelocity) {
                        scrollerLast = 0;
                        // The fling has no bounds; the list ends are enforced by scrollContent in
                        // computeScroll instead.
                        scroller.fling(0, 0, (int) -velocity, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
                        setScrollState(SCROLL_STATE_SETTLING);
                        postInvalidateOnAnimation();
                    } else {
                        setScrollState(SCROLL_STATE_IDLE);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                setScrollState(SCROLL_STATE_IDLE);
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Each frame applies only the change since the previous frame.
            int wanted = scroller.getCurrX() - scrollerLast;
            scrollerLast = scroller.getCurrX();
            if (scrollContent(wanted, true) != wanted) {
                // an end of the list was reached
                scroller.abortAnimation();
            }
            if (!scroller.isFinished()) {
                postInvalidateOnAnimation();
                return;
            }
        }
        // The settling state ends once the scroller has finished or been aborted.
        if (scrollState == SCROLL_STATE_SETTLING) {
            setScrollState(SCROLL_STATE_IDLE);
        }
    }

    private void stopScroll() {
        scroller.abortAnimation();
        setScrollState(SCROLL_STATE_IDLE);
    }

    private void setScrollState(int state) {
        // Listeners hear only real state changes.
        if (state != scrollState) {
            scrollState = state;
            if (scrollListener != null) {
                scrollListener.onScrollStateChanged(state);
            }
        }
    }

    /**
     * A drag begins once the movement along the axis passes the touch slop and is larger than the
     * movement across it. lastMain restarts at the current point, so the slop itself is never
     * scrolled.
     */
    private boolean beginDrag(MotionEvent event) {
        float along = Math.abs(main(event) - downMain);
        float across = Math.abs(cross(event) - downCross);
        if (along > touchSlop && along > across) {
            lastMain = main(event);
            setScrollState(SCROLL_STATE_DRAGGING);
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            return true;
        }
        return false;
    }

    /**
     * One VelocityTracker is kept and cleared at each touch down, so the velocity covers only the
     * current gesture.
     */
    private void track(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            velocityTracker.clear();
        }
        velocityTracker.addMovement(event);
    }

    private float main(MotionEvent event) {
        return layout.horizontal() ? event.getX() : event.getY();
    }

    private float cross(MotionEvent event) {
        return layout.horizontal() ? event.getY() : event.getX();
    }

    /**
     * Moves the items by distance along the scroll axis (positive shows later items), as far as
     * the ends of the list allow, and returns the distance moved. It goes at most one view size a
     * step, so only the items passed over are bound.
     */
    private int scrollContent(int distance, boolean report) {
        if (adapter == null || layout == null || getChildCount() == 0) {
            return 0;
        }
        // Steps are capped at one view size. With a 500 px view, a 1200 px request runs as 500,
        // 500 and 200, and stops at the first step that comes back short.
        int size = Math.max(1, endEdge() - startEdge());
        int moved = 0;
        while (moved != distance) {
            int step = Math.max(-size, Math.min(size, distance - moved));
            int done = scrollStep(step);
            moved += done;
            if (done != step) {
                break;
            }
        }
        if (moved != 0) {
            invalidate();
            // Layout corrections pass report as false and are not sent to the listener.
            if (report && scrollListener != null) {
                scrollListener.onScrolled(layout.horizontal() ? moved : 0, layout.horizontal() ? 0 : moved);
            }
        }
        return moved;
    }

    private int scrollStep(int distance) {
        if (distance > 0) {
            // A forward step first binds items up to distance past the end edge. It then clamps
            // the step to the content that lies past the end edge, so the last item stops at the
            // end edge; backward steps mirror this at the start edge.
            fillAfter(endEdge() + distance);
            distance = Math.min(distance, Math.max(0, lastEnd() - endEdge()));
        } else {
            fillBefore(startEdge() + distance);
            distance = Math.max(distance, Math.min(0, firstStart - startEdge()));
        }
        if (distance != 0) {
            for (int i = 0; i < getChildCount(); i++) {
                if (layout.horizontal()) {
                    getChildAt(i).offsetLeftAndRight(-distance);
                } else {
                    getChildAt(i).offsetTopAndBottom(-distance);
                }
            }
            // firstStart follows the shifted children; trimming and refilling then keep the
            // children covering just the view.
            firstStart -= distance;
            trim();
            fillAfter(endEdge());
            fillBefore(startEdge());
        }
        return distance;
    }

    private int lastEnd() {
        // With no children, the content is taken to end where it would start, at firstStart.
        return getChildCount() == 0 ? firstStart : layout.end(getChildAt(getChildCount() - 1));
    }

    private void fillAfter(int limit) {
        int count = adapter.getItemCount();
        // New children take the positions after the last shown one until the limit is passed or
        // the items run out.
        int next = firstPosition + getChildCount();
        int edge = lastEnd();
        while (next < count && edge < limit) {
            View child = obtain(next, getChildCount());
            place(child, edge);
            edge = layout.end(child);
            next++;
        }
    }

    private void fillBefore(int limit) {
        while (firstPosition > 0 && firstStart > limit) {
            View child = obtain(firstPosition - 1, 0);
            // obtain has already measured the child, so its size can put its end at the old
            // firstStart.
            int size = layout.horizontal() ? child.getMeasuredWidth() : child.getMeasuredHeight();
            place(child, firstStart - size);
            firstPosition--;
            firstStart -= size;
        }
    }

    /** Drops the children that have left the view. */
    private void trim() {
        // A child counts as gone only when its far end is at or before the start edge. firstStart
        // moves to that end, which is where the next child begins.
        while (getChildCount() > 0 && layout.end(getChildAt(0)) <= startEdge()) {
            firstStart = layout.end(getChildAt(0));
            recycle(0);
            firstPosition++;
        }
        while (getChildCount() > 0 && layout.start(getChildAt(getChildCount() - 1)) >= endEdge()) {
            recycle(getChildCount() - 1);
        }
    }

    /** A holder from the pool (or a new one) bound to position, added as child index and measured. */
    private View obtain(int position, int index) {
        int type = adapter.getItemViewType(position);
        ArrayList<RecyclerViewHolder> free = pool.get(type);
        // Pooled holders of the same type are reused last in, first out; onCreateViewHolder is
        // called only when the pool is empty.
        RecyclerViewHolder holder = free != null && !free.isEmpty() ? free.remove(free.size() - 1) : adapter.onCreateViewHolder(this, type);
        holder.viewType = type;
        holder.position = position;
        adapter.onBindViewHolder(holder, position);
        View child = holder.itemView;
        ViewGroup.LayoutParams params = child.getLayoutParams();
        // addViewInLayout with preventRequestLayout set adds the child without requesting another
        // layout during layout or scrolling.
        addViewInLayout(child, index, params != null ? params : generateDefaultLayoutParams(), true);
        // shown is kept in the same order as the children, so index i in each list refers to the
        // same item.
        shown.add(index, holder);
        measureItem(child);
        return child;
    }

    private void recycle(int index) {
        RecyclerViewHolder holder = shown.remove(index);
        removeViewInLayout(holder.itemView);
        // A position of -1 marks the holder as unbound while it waits in the pool.
        holder.position = -1;
        ArrayList<RecyclerViewHolder> free = pool.get(holder.viewType);
        if (free == null) {
            free = new ArrayList<RecyclerViewHolder>();
            pool.put(holder.viewType, free);
        }
        free.add(holder);
    }

    private void recycleAll() {
        while (!shown.isEmpty()) {
            recycle(shown.size() - 1);
        }
    }

    private void measureItem(View child) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        // Items are measured without limits along the scroll axis and fitted across it to the
        // padded view size, according to their layout params. obtain always gives a child layout
        // params, so params is never null here.
        int unlimited = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int widthSpec;
        int heightSpec;
        if (layout.horizontal()) {
            widthSpec = getChildMeasureSpec(unlimited, 0, params.width);
            heightSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY),
                    getPaddingTop() + getPaddingBottom(), params.height);
        } else {
            widthSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    getPaddingLeft() + getPaddingRight(), params.width);
            heightSpec = getChildMeasureSpec(unlimited, 0, params.height);
        }
        child.measure(widthSpec, heightSpec);
    }

    private void place(View child, int start) {
        if (layout.horizontal()) {
            // Across the scroll axis, children always start at the top or left padding.
            child.layout(start, getPaddingTop(), start + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
        } else {
            child.layout(getPaddingLeft(), start, getPaddingLeft() + child.getMeasuredWidth(), start + child.getMeasuredHeight());
        }
    }
}

/*
 * Draws a vertical wheel of adapter item views, with the current item centred between two grey
 * lines. The item views around the current item are built into an off-screen vertical
 * LinearLayout, and onDraw translates that layout so the current item sits in the middle, shifted
 * by scrollOffset. Touches go to a WheelScroller, whose callback feeds moveScroll. moveScroll
 * turns the pixel offset it builds up into whole-item changes through setCurrentItem and keeps the
 * remainder in scrollOffset. Views removed from the layout wait in recycledItems and go back to
 * the adapter as convert views.
 */
package com.zennelia.wheelview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮控件：显示适配器的项，当前项在中间两条线之间，拖动和惯性滑动由WheelScroller处理
 */
public class WheelView extends View {

  /** 未设置或设为0时显示的项数 */
  private static final int DEF_VISIBLE_ITEMS = 3;

  /** 左右留白 */
  private static final int PADDING = 10;

  private int currentItem = 0;
  private int visibleItems = DEF_VISIBLE_ITEMS;
  /**
   * Cached height of the first built item view. A value of 0 means the height is not known yet,
   * and getItemHeight then falls back to the view height divided by the visible count.
   */
  private int itemHeight = 0;

  WheelScroller scroller;
  boolean isScrolling;

  /**
   * Pixel offset of the items from their rest position; positive moves them down.
   */
  int scrollOffset;

  /** 当前构建的项，firstItem是其中第一项的位置 */
  private LinearLayout itemsLayout;
  private int firstItem;
  /**
   * Forces buildItems to rebuild even when the requested range equals the one already built.
   */
  private boolean itemsDirty = true;
  /**
   * Item views taken out of itemsLayout; they are handed back last in, first out.
   */
  private final List recycledItems = new ArrayList();

  private WheelAdapter viewAdapter;
  /**
   * OnWheelChangedListener instances, called in the order they were added.
   */
  private final List changingListeners = new ArrayList();
  private final DataSetObserver dataObserver = new AdapterChangeObserver(this);
  private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

  public WheelView(Context context) {
    super(context);
    init(context);
  }

  public WheelView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public WheelView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(context);
  }

  private void init(Context context) {
    scroller = new WheelScroller(context, new WheelScrollCallback(this));
    itemsLayout = new LinearLayout(context);
    itemsLayout.setOrientation(LinearLayout.VERTICAL);
    linePaint.setColor(Color.LTGRAY);
    linePaint.setStrokeWidth(2);
  }

  /**
   * Counts of 0 or less fall back to DEF_VISIBLE_ITEMS in visibleCount. Nothing here requests a
   * layout, so the new count takes effect at the next measure.
   */
  public void setVisibleItems(int count) {
    visibleItems = count;
  }

  /**
   * The old adapter is unregistered before the new one is registered, so dataObserver only ever
   * watches the current adapter; a null adapter leaves the wheel empty.
   */
  public void setViewAdapter(WheelAdapter adapter) {
    if (viewAdapter != null) {
      viewAdapter.unregisterDataSetObserver(dataObserver);
    }
    viewAdapter = adapter;
    if (viewAdapter != null) {
      viewAdapter.registerDataSetObserver(dataObserver);
    }
    // Dropping all views and the cached item height makes the next measure size the items from the
    // new adapter.
    rebuildItems(true);
  }

  public void addChangingListener(OnWheelChangedListener listener) {
    changingListeners.add(listener);
  }

  public int getCurrentItem() {
    return currentItem;
  }

  /**
   * Indices outside the adapter are ignored. A real change resets the scroll offset and is
   * reported to every changing listener with the old and the new index.
   */
  public void setCurrentItem(int index) {
    if (viewAdapter == null || index < 0 || index >= viewAdapter.getCount()) {
      return;
    }
    if (index != currentItem) {
      scrollOffset = 0;
      int old = currentItem;
      currentItem = index;
      for (int i = 0; i < changingListeners.size(); i++) {
        ((OnWheelChangedListener) changingListeners.get(i)).onChanged(this, old, currentItem);
      }
      invalidate();
    }
  }

  /**
   * The item views are built again on the next draw. With clear, the old views are dropped
   * instead of reused and the offset goes back to 0.
   */
  void rebuildItems(boolean clear) {
    if (clear) {
      itemsLayout.removeAllViews();
      recycledItems.clear();
      scrollOffset = 0;
      itemHeight = 0;
      // The item height may change with the new views, so the wheel is measured again.
      requestLayout();
    }
    itemsDirty = true;
    invalidate();
  }

  void onScrollStart() {
    // Nothing listens for the start; the callback has already set isScrolling.
  }

  void onScrollEnd() {
    // Nothing listens for the end; the callback resets the offset and redraws.
  }

  /**
   * Adds delta to the offset and moves the current item by each whole item height scrolled,
   * stopping at the first and last items.
   */
  static void moveScroll(WheelView wheel, int delta) {
    wheel.scrollOffset += delta;
    int height = wheel.getItemHeight();
    int itemCount = wheel.viewAdapter == null ? 0 : wheel.viewAdapter.getCount();
    // Without a known item height or any items, the delta is only added to the offset.
    if (height == 0 || itemCount == 0) {
      return;
    }
    // With a height of 40 and an offset of 90: count is 2, pos is currentItem - 2, and fixPos is
    // 10. That is within half a height, so it becomes 0; the wheel moves two items and 10 px stay
    // in the offset.
    int count = wheel.scrollOffset / height;
    int pos = wheel.currentItem - count;
    int fixPos = wheel.scrollOffset % height;
    // A remainder of more than half an item moves one item further. For example, an offset of 70
    // with a height of 40 gives count 1 and fixPos 30, so pos drops by one more, count becomes 2,
    // and the offset ends at 70 - 80 = -10.
    if (Math.abs(fixPos) <= height / 2) {
      fixPos = 0;
    }
    // At either end, count is recomputed to the items actually passed, so the overshoot stays in
    // the offset. Past the first item, for instance, only currentItem heights are subtracted.
    if (pos < 0) {
      count = wheel.currentItem;
      pos = 0;
    } else if (pos >= itemCount) {
      count = wheel.currentItem - itemCount + 1;
      pos = itemCount - 1;
    } else if (pos > 0 && fixPos > 0) {
      pos--;
      count++;
    } else if (pos < itemCount - 1 && fixPos < 0) {
      pos++;
      count--;
    }

    // setCurrentItem zeroes scrollOffset, so the offset is saved first and the remainder is
    // written back after listeners are told of the change.
    int offset = wheel.scrollOffset;
    if (pos != wheel.currentItem) {
      wheel.setCurrentItem(pos);
    } else {
      wheel.invalidate();
    }
    wheel.scrollOffset = offset - count * height;
    // An offset larger than the view height is folded back above it: with a height of 300, an
    // offset of 700 becomes 100 + 300 = 400.
    if (wheel.scrollOffset > wheel.getHeight() && wheel.getHeight() > 0) {
      wheel.scrollOffset = wheel.scrollOffset % wheel.getHeight() + wheel.getHeight();
    }
  }

  private int visibleCount() {
    return visibleItems > 0 ? visibleItems : DEF_VISIBLE_ITEMS;
  }

  /**
   * Reads the first built child's measured height once and caches it. Before any child exists, it
   * returns getHeight() / visibleCount(), for example 150 / 3 = 50, and that value is not cached.
   */
  private int getItemHeight() {
    if (itemHeight == 0 && itemsLayout.getChildAt(0) != null) {
      itemHeight = itemsLayout.getChildAt(0).getMeasuredHeight();
    }
    if (itemHeight != 0) {
      return itemHeight;
    }
    return getHeight() / visibleCount();
  }

  /**
   * Builds the views for positions first to last (clipped to the adapter), reusing old views.
   */
  private void buildItems(int first, int last) {
    int itemCount = viewAdapter == null ? 0 : viewAdapter.getCount();
    first = Math.max(first, 0);
    // With no items, last is -1 and the loop builds nothing, so getView is never called.
    last = Math.min(last, itemCount - 1);
    // Returns early when nothing is dirty and the same range is already built.
    if (!itemsDirty && first == firstItem && itemsLayout.getChildCount() == last - first + 1) {
      return;
    }
    // Every current child goes to the recycled list, so each position is bound again, possibly
    // onto a view that showed another position.
    for (int i = 0; i < itemsLayout.getChildCount(); i++) {
      recycledItems.add(itemsLayout.getChildAt(i));
    }
    itemsLayout.removeAllViews();
    for (int i = first; i <= last; i++) {
      View convertView = recycledItems.isEmpty() ? null : (View) recycledItems.remove(recycledItems.size() - 1);
      View view = viewAdapter.getView(i, convertView, itemsLayout);
      itemsLayout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
          LinearLayout.LayoutParams.WRAP_CONTENT));
    }
    firstItem = first;
    itemsDirty = false;
  }

  /**
   * The positions that cover the view height around the current item, plus those the offset
   * brings in. Returns true when the views had to be built again.
   */
  private boolean updateItems() {
    // With an item height of 40 and a view height of 200, count grows 1, 3, 5, and stops because 5
    // * 40 is not below 200. So first is currentItem - 2. A non-zero offset then adds one item on
    // its side, plus one more for each whole item height of offset.
    int height = getItemHeight();
    int first = currentItem;
    int count = 1;
    if (height > 0) {
      while (count * height < getHeight()) {
        first--;
        count += 2;
      }
      if (scrollOffset != 0) {
        if (scrollOffset > 0) {
          first--;
        }
        count++;
        int emptyItems = scrollOffset / height;
        first -= emptyItems;
        count += Math.abs(emptyItems);
      }
    }
    // The values before the build are compared with those after it, so onDraw only lays out again
    // when the built range changed.
    int oldFirst = firstItem;
    int oldCount = itemsLayout.getChildCount();
    boolean dirty = itemsDirty;
    buildItems(first, first + count - 1);
    return dirty || oldFirst != firstItem || oldCount != itemsLayout.getChildCount();
  }

  /**
   * First measures itemsLayout without limits to get its natural width, then picks the wheel width
   * from the mode with PADDING on both sides. For example, a natural width of 100 under AT_MOST 80
   * gives max(120, minimum), capped to 80. Finally it measures the items again at exactly that
   * width minus padding, here 60.
   */
  private int calculateLayoutWidth(int widthSize, int mode) {
    itemsLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
    itemsLayout.measure(MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.UNSPECIFIED),
        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    int width = itemsLayout.getMeasuredWidth();
    if (mode == MeasureSpec.EXACTLY) {
      width = widthSize;
    } else {
      width = Math.max(width + 2 * PADDING, getSuggestedMinimumWidth());
      if (mode == MeasureSpec.AT_MOST && widthSize < width) {
        width = widthSize;
      }
    }
    itemsLayout.measure(MeasureSpec.makeMeasureSpec(Math.max(width - 2 * PADDING, 0), MeasureSpec.EXACTLY),
        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    return width;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int widthMode = MeasureSpec.getMode(widthMeasureSpec);
    int widthSize = MeasureSpec.getSize(widthMeasureSpec);
    int heightMode = MeasureSpec.getMode(heightMeasureSpec);
    int heightSize = MeasureSpec.getSize(heightMeasureSpec);

    // Builds the window around currentItem (5 visible items give currentItem - 2 to currentItem +
    // 2) so that the first child's height is known before the height is computed.
    if (viewAdapter != null) {
      int half = visibleCount() / 2;
      itemsDirty = true;
      buildItems(currentItem - half, currentItem + half);
    }
    int width = calculateLayoutWidth(widthSize, widthMode);

    int height;
    if (heightMode == MeasureSpec.EXACTLY) {
      height = heightSize;
    } else {
      // Without an exact height, the wheel asks for one item height per visible item.
      height = Math.max(getItemHeight() * visibleCount(), getSuggestedMinimumHeight());
      if (heightMode == MeasureSpec.AT_MOST) {
        height = Math.min(height, heightSize);
      }
    }
    setMeasuredDimension(width, height);
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    // itemsLayout is laid out at its own origin; onDraw shifts it right by PADDING.
    itemsLayout.layout(0, 0, right - left - 2 * PADDING, itemsLayout.getMeasuredHeight());
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (viewAdapter == null || viewAdapter.getCount() == 0) {
      return;
    }
    // When the built range changed, the new views are measured and laid out at the current width
    // before they are drawn.
    if (updateItems()) {
      calculateLayoutWidth(getWidth(), MeasureSpec.EXACTLY);
      itemsLayout.layout(0, 0, getWidth() - 2 * PADDING, itemsLayout.getMeasuredHeight());
    }

    int height = getItemHeight();
    canvas.save();
    // top is the offset inside itemsLayout that puts the current item's centre at the view centre.
    // With an item height of 40, a view height of 200 and the current item third in the layout,
    // top = 2 * 40 + (40 - 200) / 2 = 0.
    int top = (currentItem - firstItem) * height + (height - getHeight()) / 2;
    canvas.translate(PADDING, -top + scrollOffset);
    itemsLayout.draw(canvas);
    canvas.restore();

    // 中间两条线标出当前项
    int center = getHeight() / 2;
    canvas.drawLine(0, center - height / 2, getWidth(), center - height / 2, linePaint);
    canvas.drawLine(0, center + height / 2, getWidth(), center + height / 2, linePaint);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // A disabled wheel, or one without an adapter, still consumes the touch.
    if (!isEnabled() || viewAdapter == null) {
      return true;
    }
    // During a move, the parent is kept from taking the gesture away from the wheel.
    if (event.getAction() == MotionEvent.ACTION_MOVE && getParent() != null) {
      getParent().requestDisallowInterceptTouchEvent(true);
    }
    return scroller.onTouchEvent(event);
  }
}

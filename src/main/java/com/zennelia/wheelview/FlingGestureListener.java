package com.zennelia.wheelview;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Scroller;

/**
 * 手势监听，只监听了滑动手势
 */
class FlingGestureListener extends GestureDetector.SimpleOnGestureListener
{
  final WheelScroller scroller;

  FlingGestureListener(WheelScroller paramWheelScroller)
  {
    this.scroller = paramWheelScroller;
  }

  /**
   * The velocity is negated because ScrollHandler reports lastOffset minus current Y, which flips
   * the sign back. The range is unbounded, so limits are left to the callback.
   */
  public boolean onFling(MotionEvent paramMotionEvent1, MotionEvent paramMotionEvent2, float paramFloat1, float paramFloat2)
  {
    this.scroller.lastOffset = 0;
    Scroller localScroller = this.scroller.scroller;
    int i = this.scroller.lastOffset;
    int j = (int)-paramFloat2;
    localScroller.fling(0, i, 0, j, 0, 0, -2147483647, 2147483647);
    this.scroller.postMessage(0);
    return true;
  }

  /**
   * Drag movement is handled in WheelScroller.onTouchEvent, not here.
   */
  public boolean onScroll(MotionEvent paramMotionEvent1, MotionEvent paramMotionEvent2, float paramFloat1, float paramFloat2)
  {
    return true;
  }
}

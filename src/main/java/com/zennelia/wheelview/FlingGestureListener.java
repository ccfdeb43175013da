/*
 * Turns a fling gesture into a Scroller fling on the shared WheelScroller and starts its handler
 * loop. Drag movement itself is applied in WheelScroller.onTouchEvent, so scroll events are only
 * consumed here.
 */
package com.zennelia.wheelview;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 手势监听，只监听了滑动手势
 */
class FlingGestureListener extends GestureDetector.SimpleOnGestureListener
{
  final WheelScroller scroller;

  FlingGestureListener(WheelScroller scroller)
  {
    this.scroller = scroller;
  }

  public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
  {
    this.scroller.lastOffset = 0;
    // The velocity is negated so the handler's delta (last Y minus current Y) has the same sign as
    // the finger's motion. The Y limits leave the fling effectively unbounded.
    this.scroller.scroller.fling(0, this.scroller.lastOffset, 0, (int)-velocityY, 0, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE);
    this.scroller.postMessage(0);
    return true;
  }

  public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
  {
    return true;
  }
}

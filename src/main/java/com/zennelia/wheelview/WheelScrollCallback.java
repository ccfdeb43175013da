/*
 * Applies scroller events to a WheelView: it moves the scroll offset, clamps the offset to plus or
 * minus the view height, and keeps the scrolling flag in step with the start and end callbacks.
 */
package com.zennelia.wheelview;

/** 
 *处理滑动事件
 **/
class WheelScrollCallback
  implements ScrollCallback
{
  final WheelView wheelView;

  WheelScrollCallback(WheelView wheelView)
  {
    this.wheelView = wheelView;
  }

  public void onScrollBy(int scrollBy)
  {
    WheelView.moveScroll(wheelView, scrollBy);
    int height = wheelView.getHeight();
    // Clamping also stops the Scroller, so a fling that passes one view height in either direction
    // halts at that bound.
    if (wheelView.scrollOffset > height)
    {
      wheelView.scrollOffset = height;
      wheelView.scroller.stopScroll();
    	return;
    }
    if (wheelView.scrollOffset >= -height)
    	return;
    wheelView.scrollOffset = (-height);
    wheelView.scroller.stopScroll();
  }

  public void onScrollEnd()
  {
    if (wheelView.isScrolling)
    {
      wheelView.onScrollEnd();
      wheelView.isScrolling = false;
    }
    wheelView.scrollOffset = 0;
    wheelView.invalidate();
  }

  public void onScrollSettle()
  {
    // Offsets of 0 or ±1 are not animated; onScrollEnd resets scrollOffset to 0 anyway.
    if (Math.abs(wheelView.scrollOffset) > 1)
    {
      wheelView.scroller.startScroll(wheelView.scrollOffset, 0);
    }
  }

  public void onScrollStart()
  {
    wheelView.isScrolling = true;
    wheelView.onScrollStart();
  }
}

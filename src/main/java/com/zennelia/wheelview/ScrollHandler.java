/*
 * Drives scroll animation: each message advances the shared Scroller, reports the Y change as a
 * delta, and reposts itself until the animation finishes.
 */
package com.zennelia.wheelview;

import android.os.Handler;
import android.os.Message;

/**
 * 滑动的handler，处理滑动事件
 */
class ScrollHandler extends Handler
{
  final WheelScroller scroller;

  ScrollHandler(WheelScroller scroller)
  {
    this.scroller = scroller;
  }

  public void handleMessage(Message msg)
  {
    this.scroller.scroller.computeScrollOffset();
    int currentY = this.scroller.scroller.getCurrY();
    int delta = this.scroller.lastOffset - currentY;
    this.scroller.lastOffset = currentY;
    if (delta != 0)
      this.scroller.callback.onScrollBy(delta);
    // Both values are ints, so this holds only when the current Y equals the final Y; forcing
    // finish there ends the loop without waiting out the duration.
    if (Math.abs(currentY - this.scroller.scroller.getFinalY()) < 1)
    {
      this.scroller.scroller.forceFinished(true);
    }
    if (!this.scroller.scroller.isFinished())
    {
    	        this.scroller.handler.sendEmptyMessage(msg.what);
      return;
    }
    //滑动结束
    if (msg.what == 0)
    {
      // A finished what-0 animation (fling or drag) goes to settling, which posts what 1; a
      // finished what-1 animation ends the scroll session.
      this.scroller.finishScroll();
      return;
    }
    this.scroller.finishScrolling();
  }
}

/*
 * Callbacks through which WheelScroller reports scroll start, each movement step, settling and the
 * final end.
 */
package com.zennelia.wheelview;

/** 
 * 滑动回调接口，主要是处理以下几种情况：
 * 开始滑、滑动中、手滑动结束(手离开屏幕)、滑动真正结束
 */
public interface ScrollCallback
{

  void onScrollBy(int distance);

  void onScrollEnd();
  //调用WheelScroller.finishScroll()时进入此代码片段
  void onScrollSettle();

  void onScrollStart();
}

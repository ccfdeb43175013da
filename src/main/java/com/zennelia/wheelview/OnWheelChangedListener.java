package com.zennelia.wheelview;

/**
 * 当前项改变监听
 */
public interface OnWheelChangedListener {
  /**
   * Called on every change of the current item, with the old and the new index.
   */
  void onChanged(WheelView wheel, int oldValue, int newValue);
}

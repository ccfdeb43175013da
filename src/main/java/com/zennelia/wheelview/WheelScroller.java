/*
 * Turns touch input into scroll distances for a ScrollCallback. Drags are reported directly from
 * move events, while flings and programmatic scrolls are animated by a Scroller and stepped by
 * ScrollHandler messages. lastOffset, scroller, handler and callback are package-visible state
 * shared with FlingGestureListener and ScrollHandler. A session runs onScrollStart once, any
 * number of onScrollBy calls, onScrollSettle when a fling or drag ends, then onScrollEnd when the
 * last animation finishes.
 */
package com.zennelia.wheelview;

import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * WheelScroller是整个控件的大脑，控制着控件的对象
 */
public class WheelScroller {

	/**
     * 手势监听
     */
    private GestureDetector.SimpleOnGestureListener gestureListener = new FlingGestureListener(this);

    /**
     * 手势检测
     */
    private GestureDetector gestureDetector;
    
    /**
     * 之前滑动的偏移量
     */
    int lastOffset;

    /**
     * 上一次触屏的Y坐标
     */
    private float lastTouchY;
    
    public WheelScroller(Context context, ScrollCallback callback)
    {
        // A Handler built without a looper argument binds to the constructing thread's looper, so
        // this object must be created on a thread that has one, such as the UI thread.
        this.handler = new ScrollHandler(this);
        this.gestureDetector = new GestureDetector(context, this.gestureListener);
        // With long press off, a pause during a drag does not become a long press, which would
        // keep GestureDetector from reporting the fling on release.
        this.gestureDetector.setIsLongpressEnabled(false);
        this.scroller = new Scroller(context);
        this.callback = callback;
        this.context = context;
    }
    
    void postMessage(int what)
    {
        // Clears both kinds of pending message before sending, so only one animation loop runs at
        // a time.
        removeMessages();
        this.handler.sendEmptyMessage(what);
    }
    private void removeMessages()
    {
        this.handler.removeMessages(flingMessage);
        this.handler.removeMessages(finishMessage);
    }
    
    /**
     * 发送消息让滑动结束
     */
    final void finishScroll()
    {
        // The callback runs first. If it calls startScroll, the fling message that call posts is
        // removed by the following postMessage and replaced by the finish message, which then
        // steps the new animation.
        this.callback.onScrollSettle();
        postMessage(finishMessage);
    }
    
    private Context context;
    private boolean scrolling;
   
    ScrollCallback callback;
    
    /**
     * These values match the what codes ScrollHandler tests; FlingGestureListener posts 0
     * directly.
     */
    private final int flingMessage = 0;
    private final int finishMessage = 1;

    /**
     * 处理滑动消息
     */
    Handler handler;
    
    Scroller scroller;
    
    private void startScrolling()
    {
        // Guard so that onScrollStart fires once per session; only finishScrolling clears it.
        if (!this.scrolling)
        {
            this.scrolling = true;
            this.callback.onScrollStart();
        }
    }
    
    public void stopScroll()
    {
        this.scroller.forceFinished(true);
    }
    
    /**
     * 开始滑动了，使用Scroller来平滑滑动
     */
    public void startScroll(int distance, int duration)
    {
        this.scroller.forceFinished(true);
        this.lastOffset = 0;
        // A duration of 0 selects the 400 ms default.
        int scrollDuration = duration != 0 ? duration : 400;
        // Y animates from 0 to distance. With 30, the handler reports a total of -30, so passing
        // the current offset moves it back to 0.
        this.scroller.startScroll(0, 0, 0, distance, scrollDuration);
        postMessage(flingMessage);
        startScrolling();
    }
    
    public void setInterpolator(Interpolator interpolator)
    {
        this.scroller.forceFinished(true);
        // The old animation is stopped before the Scroller is replaced; the handler and fling
        // listener reach the new instance through this field.
        this.scroller = new Scroller(this.context, interpolator);
    }
  
    /**
     * 处理滑动手势
     */
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
        case MotionEvent.ACTION_DOWN:
            lastTouchY = e.getY();
            // Touching down stops any fling or settle animation and drops the pending steps, so
            // the finger takes over at once.
            scroller.forceFinished(true);
            removeMessages();
            break;
        case MotionEvent.ACTION_MOVE:
            // The distance is truncated to int, and the baseline moves only once at least one
            // pixel is reported, so slow moves add up: moves of 0.4 then 0.7 px report 1 on the
            // second.
            int distanceY = (int) (e.getY() - lastTouchY);
            if (distanceY != 0) {
                startScrolling();
                callback.onScrollBy(distanceY);
                lastTouchY = e.getY();
            }
            break;
        }

        // On release without a detected fling, the drag settles; when a fling is detected,
        // FlingGestureListener starts the animation instead.
        if (!gestureDetector.onTouchEvent(e) && e.getAction() == MotionEvent.ACTION_UP) {
            finishScroll();
        }
        // Every event is consumed so that the rest of the gesture keeps arriving.
        return true;
    }

    void finishScrolling() {
        if (scrolling) {
            callback.onScrollEnd();
            scrolling = false;
        }
    }

 
}

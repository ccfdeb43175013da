/*
 * Translates gesture-detector callbacks for one DesignItemView into its ItemSelectListener. Each
 * callback acts only when a listener is set and the touch lies inside the item's boundsPath.
 */
package com.zennelia.caseonly.design.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

class ItemGestureListener implements GestureDetector.OnGestureListener{

    final DesignItemView item;

    ItemGestureListener(DesignItemView item){
        this.item = item;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        if (item.itemListener != null) {
            if (item.pathContains(item.boundsPath, e.getX(), e.getY())) {
                // Every press inside the item reports move state false.
                item.itemListener.onMoveStateChanged(false);
            }
        }
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        if (item.itemListener != null) {
            if (item.pathContains(item.boundsPath, e.getX(), e.getY())) {
                // A long press inside the item stops a drag or pinch until the next ACTION_DOWN
                // sets touchMode again.
                item.touchMode = 0;// 释放图片
            }
        }
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        if (item.itemListener != null) {
            // Tests e1, the gesture's down event, so a scroll counts when it started inside the
            // item even if it has left it since.
            if (item.pathContains(item.boundsPath, e1.getX(), e1.getY())) {
                item.itemListener.onMoveStateChanged(true);
            }
        }
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // A tap inside the item reports it as pressed. DesignItemView ignores this return value.
        if (item.itemListener != null) {
            if (item.pathContains(item.boundsPath, e.getX(), e.getY())) {
                item.itemListener.onItemPressed(item);
            }
        }
        return true;
    }
}

/*
 * ListView whose rows slide left to reveal a strip rightViewWidth pixels wide.
 * onInterceptTouchEvent records the down point and the row under it, and remembers the previously
 * pressed row. It takes over the gesture once the finger has moved at least 5 px on both axes.
 * onTouchEvent settles the direction once per gesture and drags the row with scrollTo. On release
 * it opens or closes the row through a SwipeScrollHandler animation. downX, downY,
 * swipeHorizontal, both row references and rightViewOpen are shared state between the two
 * handlers.
 */
package com.zennelia.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.dradera.zhenggesha.StyleableAttrIds;

public class SwipeListView  extends ListView{
	
	final private int slideSpeed = 100;
	final private int scrollStep = 10;
	
	private float downX;
	private float downY;
	
	/**
	 * null means the current gesture's direction is not yet decided. It is reset on every
	 * ACTION_DOWN.
	 */
	private Boolean swipeHorizontal;
	
	/**
	 * The row pressed before the current one. Comparing it with pressedItemView tells whether a
	 * touch landed on the row that is already open.
	 */
	private View previousItemView;
	private View pressedItemView;
	/**
	 * Set as soon as an open or close animation is started, not when it finishes.
	 */
	private boolean rightViewOpen;
	
	private int rightViewWidth;
	
	public SwipeListView(Context context) {
		this(context,null);
	};
	
	public SwipeListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public SwipeListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrIds.swipelistviewstyle);
		// getDimension returns pixels, so a missing attribute gives 200 px.
		rightViewWidth = (int)typedArray.getDimension(0, 200);
		typedArray.recycle();
	}
	
	
	/**
	 * Clears the pressed look on the row and on the list when the finger lifts.
	 */
	private void resetPressedState() {
		
		if(pressedItemView != null) {
			pressedItemView.setPressed(false);
		}
		
		setPressed(false);
		refreshDrawableState();
	}
	
	/**
	 * True when x lies left of the revealed strip. On a 1080 px list with a 200 px strip, any x
	 * below 880 counts.
	 */
	private boolean isBeyondRightView(float x) {
		float rightViewEndX = getWidth() - rightViewWidth;
		return (x < rightViewEndX);
	}
	
	/**
	 * A direction needs more than 30 px of travel and more than twice the movement on the other
	 * axis. (-60, 20) resolves to horizontal. (40, 25) resolves to nothing and is tried again on
	 * the next move.
	 */
	private boolean resolveSwipeDirection(float distX, float distY) {
		if(Math.abs(distX) > 30 && (Math.abs(distX) > Math.abs(distY) * 2)) {
			swipeHorizontal = true;
		} else if(Math.abs(distY) > 30 && (Math.abs(distY) > Math.abs(distX) * 2)) {
			swipeHorizontal = false;
		} else {
			return false;
		}
		
		return true;
	}
	
	/**
	 * Each call makes its own handler, so its animation state is separate from any other row's.
	 * The animation runs from the row's current scroll to rightViewWidth.
	 */
	private void openRightView(View targetView) {
		
		SwipeScrollHandler handler = new SwipeScrollHandler(this);
		Message msg = handler.obtainMessage();
		msg.obj = targetView;
		msg.arg1 = targetView.getScrollX();
		msg.arg2 = rightViewWidth;
		
		msg.sendToTarget();
		
		rightViewOpen = true;
	}
	
	/**
	 * Does nothing while no row has been pressed. Otherwise it animates the given row back to
	 * scroll 0.
	 */
	private void closeRightView(View targetView) {
		
		if(pressedItemView != null) {
			
			SwipeScrollHandler handler = new SwipeScrollHandler(this);
			Message msg = handler.obtainMessage();
			msg.obj = targetView;
			msg.arg1 = targetView.getScrollX();
			msg.arg2 = 0;
			
			msg.sendToTarget();
			
			rightViewOpen = false;
		}
	}
	
	/**
	 * Lets callers that hold a row view slide it shut.
	 */
	public void closeView(View convertView) {
		closeRightView(convertView);
	}
	
	public int getRightViewWidth() {
		return rightViewWidth;
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		
		float moveX = event.getX();
		float moveY = event.getY();

		switch (event.getAction()) {
		
			case MotionEvent.ACTION_DOWN: {
				
				swipeHorizontal = null;
				
				downX = moveX;
				downY = moveY;
				
				// pointToPosition gives an adapter position, or a negative value when the touch
				// hits no row. Subtracting the first visible position turns it into a child index.
				int position = pointToPosition((int)downX, (int)downY);
				
				if(position >= 0) {
					View view = getChildAt(position - getFirstVisiblePosition());
					previousItemView = pressedItemView;
	    			pressedItemView = view;
				}
				
				break;
			}

			case MotionEvent.ACTION_MOVE: {
				float distX = moveX - downX;
	    		float distY = moveY - downY;
	    		
	    		// Only movement of 5 px or more on both axes steals the gesture. A purely sideways
	    		// or purely vertical move passes through to the base class.
	    		if((Math.abs(distX) >= 5) && (Math.abs(distY) >= 5)) {
	    			return true;
	    		}
	    		break;
			}
			case MotionEvent.ACTION_UP: 
			case MotionEvent.ACTION_CANCEL:
				
				// Tapping a different row, or lifting left of the open strip, closes the open row.
				if(rightViewOpen) {
		    		if(previousItemView != pressedItemView || isBeyondRightView(moveX)) {
		    			closeRightView(previousItemView);
		    		}
		    	}
				
				break;
		}
		
		return super.onInterceptTouchEvent(event);
	}
	
	@Override
    public boolean onTouchEvent(MotionEvent event) {
    	
    	float moveX = event.getX();
    	float moveY = event.getY();
    	
    	switch(event.getAction()) {
	    	case MotionEvent.ACTION_UP:
	    	case MotionEvent.ACTION_CANCEL: {
	    		
	    		resetPressedState();
				
				if(rightViewOpen) {
					closeRightView(previousItemView);
				}
				
				if(swipeHorizontal != null && swipeHorizontal) {
					// Integer half of the strip width. With 200 px, a leftward drag of 120 px
					// opens the row and one of 80 px closes it.
					boolean shouldOpen = downX - moveX > rightViewWidth / 2;
					if(shouldOpen) {
						openRightView(pressedItemView);
					} else {
						closeRightView(pressedItemView);
					}
					
					// Consuming the up event skips ListView's own handling of it.
					return true;
				}
	    		
	    		break;
	    	}
	    	case MotionEvent.ACTION_MOVE: {
	    		
	    		float distX = moveX - downX;
	    		float distY = moveY - downY;
	    		
	    		if(swipeHorizontal == null) {
	    			
	    			// With no row pressed yet (a first touch below the last row) there is nothing to
	    			// swipe, and the direction stays unresolved.
	    			if(pressedItemView == null || !resolveSwipeDirection(distX, distY)) {
	    				break;
	    			}
	    		}
	    			
	    		// The direction is known here, either from an earlier move in this gesture or from
	    		// the resolve call just made.
	    		if(swipeHorizontal) {
	    			
	    			// Dragging a different row first closes the one that is open.
	    			if(rightViewOpen && previousItemView != pressedItemView) {
	    				closeRightView(previousItemView);
	    			}
	    			
	    			float newDistX = distX;
	    			// Dragging an open row starts from its open offset. With a 200 px strip,
	    			// moving right by 50 px gives -150, so the row scrolls to 150.
	    			if(rightViewOpen && previousItemView == pressedItemView) {
	    				newDistX -= rightViewWidth;
	    			}
	    			
	        		// Offsets at or beyond fully closed or fully open are ignored, so the row
	        		// stays where the last in-range move left it.
	        		if(newDistX < 0 && newDistX > -rightViewWidth) {
	        			pressedItemView.scrollTo((int)-newDistX, 0);
	        		}
	        		
	        		return true;
			   	} else {
			   		
			   		// A vertical gesture closes any open row and lets the list scroll.
			   		if(rightViewOpen) {
			   			closeRightView(previousItemView);
			   		}
			   		
			   		break;
			   	}
	    	}
    	}
    	
    	return super.onTouchEvent(event);
    }
	
	public void setRightViewWidth(int rightViewWidth) {
		this.rightViewWidth = rightViewWidth;
	}
}

/*
 * Animates one row's horizontal scroll from msg.arg1 to msg.arg2 in ticks 10 ms apart. The first
 * message carries the view and both positions. Later ticks are empty delayed messages, recognised
 * by scrollStep being non-zero. Each step is a tenth of the distance, so going from 0 to 200 takes
 * 10 steps of 20 px.
 */
package com.zennelia.widget;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class SwipeScrollHandler extends Handler {

	final SwipeListView swipeListView;

	int scrollStep = 0;

	View targetView;
	int currentX;
	int targetX;
	
	private boolean scrolling = false;

	SwipeScrollHandler(SwipeListView swipeListView) {
		this.swipeListView = swipeListView;
	}
	
	private void reset() {
		scrolling = false;
		scrollStep = 0;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// scrollStep is 0 only before the first tick and after reset(), so this block runs once
		// per animation.
		if (scrollStep == 0) {

			
			if(scrolling) {
				return;
			}
			
			scrolling = true;
			
			targetView = (View) msg.obj;
			currentX = msg.arg1;
			targetX = msg.arg2;
			// Step size per 10ms tick
			scrollStep = (int) ((targetX - currentX) * 10
					* 1.0 / 100.0);

			if (scrollStep < 0 && scrollStep > -1) {
				scrollStep = -1;
			} else if (scrollStep > 0 && scrollStep < 1) {
				scrollStep = 1;
			}
			
			// Distances under 10 px would make the step truncate to 0, and the row would never
			// reach its target. Such rows jump straight to the target instead.
			if(Math.abs(targetX - currentX) < 10) {
				targetView.scrollTo(targetX, 0);
				reset();
				return;
			}
		}

		currentX += scrollStep;

		// The last step is clamped. From 0 to 205 with step 20, the 11th tick would reach 220, so
		// the row stops at 205.
		boolean finishing = (scrollStep > 0 && currentX > targetX)
				|| (scrollStep < 0 && currentX < targetX);

		if (finishing) {
			currentX = targetX;
		}

		targetView.scrollTo(currentX, 0);
		swipeListView.invalidate();

		if (!finishing) {
			// Reschedules itself until the target is reached. reset() then readies the handler for
			// another animation.
			sendEmptyMessageDelayed(0, 10L);
		} else {
			reset();
		}
	}
}

/*
 * Advances the detail gallery by one item and reposts the activity's autoScrollTask every 5000 ms.
 * A run made while autoScrollStarted is false only sets the flag, so movement begins on the next
 * run.
 */
package com.zennelia.caseonly.diy;

class DIYChoiseCaseInfoAutoScroll implements Runnable {

	final DIYChoiseCaseInfoActivity activity;
	
	DIYChoiseCaseInfoAutoScroll(DIYChoiseCaseInfoActivity a)
	{
		activity=a;
	}
	
	@Override
	public void run() {
		if (activity.autoScrollStarted) {
			activity.gallery
					.setSelection(activity.gallery.getSelectedItemPosition() + 1);
			
		}
		
		activity.autoScrollStarted = true;
		activity.handler.postDelayed(activity.autoScrollTask, 5000);
	}
}

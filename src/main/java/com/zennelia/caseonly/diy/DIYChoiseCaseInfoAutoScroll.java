package com.zennelia.caseonly.diy;

class DIYChoiseCaseInfoAutoScroll implements Runnable {

	final DIYChoiseCaseInfoActivity activity;
	
	DIYChoiseCaseInfoAutoScroll(DIYChoiseCaseInfoActivity a)
	{
		activity=a;
	}
	
	@Override
	public void run() {
		if (activity.running) {
			activity.gallery
					.setSelection(activity.gallery.getSelectedItemPosition() + 1);
			
		}
		
		activity.running = true;
		activity.handler.postDelayed(activity.refreshTask, 5000);
	}
}

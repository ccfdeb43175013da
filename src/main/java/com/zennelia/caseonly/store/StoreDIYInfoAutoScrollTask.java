package com.zennelia.caseonly.store;

class StoreDIYInfoAutoScrollTask implements Runnable {
	final StoreDIYInfoActivity activity;

	StoreDIYInfoAutoScrollTask(StoreDIYInfoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
            // The gallery moves one item only if scrolling is still true from the previous run. The
            // flag is then set again and the task reposts itself every 5000 ms.
            if(activity.scrolling) {
                    activity.gallery.setSelection(activity.gallery.getSelectedItemPosition() + 1);
            }
            activity.scrolling = true;
            activity.handler.postDelayed(activity.scrollRunnable, 5000);
    }
}

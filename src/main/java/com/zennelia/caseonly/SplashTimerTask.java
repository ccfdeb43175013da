/*
 * Runnable that moves the splash on to its next screen and then closes the splash activity.
 */
package com.zennelia.caseonly;

class SplashTimerTask implements Runnable {

	final SplashActivity activity;

	SplashTimerTask(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.openNextScreen();
		activity.finish();
	}
}

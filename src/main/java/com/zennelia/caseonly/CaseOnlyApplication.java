/*
 * Keeps the running Application in a static field for global access and turns on SdkTracker
 * reporting at startup.
 */
package com.zennelia.caseonly;

import android.app.Application;

import com.b.config.SdkTracker;

public class CaseOnlyApplication extends Application {

	private static Application instance = null;

	/**
	 * Null until onCreate has run.
	 */
	public static Application getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		instance = this;

		SdkTracker.setReportEnabled(true);
	}

}

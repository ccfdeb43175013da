/*
 * Every plain screen extending it gets its lifecycle tracked. Each hook calls super first, as
 * Android requires, then passes this screen along.
 */
package com.zennelia.caseonly.base;

import android.app.Activity;

import com.b.config.SdkTracker;

/**
 * Base of plain screens. Reports each resume and pause to SdkTracker.
 */
public class BaseActivity extends Activity {

	@Override
	protected void onResume() {
		super.onResume();
		SdkTracker.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		SdkTracker.onPause(this);
	}
}

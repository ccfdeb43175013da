/*
 * Gives fragment-hosting screens the same tracking as BaseActivity: each hook calls super first,
 * as Android requires, then hands this activity to SdkTracker.
 */
package com.zennelia.caseonly.base;

import android.support.v4.app.FragmentActivity;

import com.b.config.SdkTracker;

/**
 * Base of the screens that host support fragments. Reports each resume and pause to SdkTracker.
 */
public class BaseFragmentActivity extends FragmentActivity {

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

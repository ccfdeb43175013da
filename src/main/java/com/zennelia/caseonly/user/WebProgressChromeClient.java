/*
 * WebChromeClient that drives a loading dialog from the page progress reports.
 */
package com.zennelia.caseonly.user;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows the loading dialog while the page loads and dismisses it once the progress reaches 100.
 */
class WebProgressChromeClient extends WebChromeClient {
	final Activity activity;
	final Dialog dialog;

	WebProgressChromeClient(Activity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		// A null dialog turns the behaviour off. A finishing activity is skipped so that show is
		// never called for a window that is closing.
		if (dialog == null || activity.isFinishing()) {
			return;
		}
		if (newProgress >= 100) {
			dialog.dismiss();
		} else if (!dialog.isShowing()) {
			dialog.show();
		}
	}
}

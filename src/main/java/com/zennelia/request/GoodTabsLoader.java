/*
 * Runs GoodTabsTask on a new thread, off the calling thread.
 */
package com.zennelia.request;

import android.content.Context;

public class GoodTabsLoader {

	public void start(Context context) {
		new Thread(new GoodTabsTask(context)).start();
	}
}

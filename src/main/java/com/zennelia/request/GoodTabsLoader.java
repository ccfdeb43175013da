package com.zennelia.request;

import android.content.Context;

public class GoodTabsLoader {

	public void start2(Context context) {
		// Each call starts its own thread running GoodTabsTask.
		new Thread(new GoodTabsTask(context)).start();
	}
}

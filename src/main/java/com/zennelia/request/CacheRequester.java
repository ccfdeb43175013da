package com.zennelia.request;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

/**
 * Every reply goes to CacheColorResponse.
 */
public class CacheRequester {

	public void send(Context context, String url,
			com.a.a.a.y params, Dialog dialog, Intent intent) {
		com.a.a.a.af httpClient = new com.a.a.a.af();
		httpClient.a(url, params, new CacheColorResponse(context));
	}
}

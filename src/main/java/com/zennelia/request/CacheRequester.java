/*
 * Posts with a SyncHttpClient, so the CacheColorResponse callbacks run on the calling thread
 * before send returns; LoadDataTask checks cachedColors right after calling send.
 */
package com.zennelia.request;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;

public class CacheRequester {

	public void send(Context context, String url,
			RequestParams params, Dialog dialog, Intent intent) {
		SyncHttpClient httpClient = new SyncHttpClient();
		httpClient.post(url, params, new CacheColorResponse(context));
	}
}

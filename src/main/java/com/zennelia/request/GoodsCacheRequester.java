/*
 * Posts the catalog request with a synchronous client, so send blocks its calling thread until
 * GoodsCacheHandler has handled the reply.
 */
package com.zennelia.request;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import com.loopj.android.http.SyncHttpClient;
import com.loopj.android.http.RequestParams;

public class GoodsCacheRequester {
	
	public void send(Context context, String fullUrl, RequestParams param, AlertDialog proDialog, Intent intent) {
		new SyncHttpClient().post(fullUrl, param, new GoodsCacheHandler(this, context));
	}
}

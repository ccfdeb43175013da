package com.zennelia.request;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import com.http.async.client.CacheRequestClient;
import com.http.async.client.HttpParams;

public class GoodsCacheRequester {
	
	public void send(Context context, String fullUrl, HttpParams param, AlertDialog proDialog, Intent intent) {
		new CacheRequestClient().send(fullUrl, param, new GoodsCacheHandler(this, context));
	}
}

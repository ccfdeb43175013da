// A thin bridge to android-async-http 1.4.8 (RequestParams) under the name the code uses.
package com.http.async.client;

import com.loopj.android.http.RequestParams;

public class HttpParams extends RequestParams {
}

// A thin bridge to android-async-http 1.4.8 (SyncHttpClient) under the name the code uses: the call
// returns after the handler has run. a(url, params, handler) posts the form, a(url, handler) gets the url.
package com.a.a.a;

import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.loopj.android.http.SyncHttpClient;

public class af extends SyncHttpClient {
    public RequestHandle a(String url, RequestParams params, ResponseHandlerInterface handler) {
        return post(url, params, handler);
    }

    public RequestHandle a(String url, ResponseHandlerInterface handler) {
        return get(url, handler);
    }
}

// A thin bridge to android-async-http 1.4.8 (SyncHttpClient) under the name the code uses: send posts the
// form and returns after the handler has run, so callers can read the cache file it wrote.
package com.http.async.client;

import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.ResponseHandlerInterface;
import com.loopj.android.http.SyncHttpClient;

public class CacheRequestClient extends SyncHttpClient {
    public RequestHandle send(String url, HttpParams params, ResponseHandlerInterface handler) {
        return post(url, params, handler);
    }
}

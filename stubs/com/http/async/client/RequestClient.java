// A thin bridge to android-async-http 1.4.8 (AsyncHttpClient) under the name the code uses: send posts the form.
package com.http.async.client;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.ResponseHandlerInterface;

public class RequestClient extends AsyncHttpClient {
    public RequestHandle send(String url, HttpParams params, ResponseHandlerInterface handler) {
        return post(url, params, handler);
    }
}

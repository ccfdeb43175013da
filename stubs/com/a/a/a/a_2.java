// A thin bridge to android-async-http 1.4.8 (AsyncHttpClient) under the name the code uses:
// a(url, params, handler) posts the form, a(url, handler) gets the url (file downloads).
package com.a.a.a;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

public class a_2 extends AsyncHttpClient {
    public RequestHandle a(String url, RequestParams params, ResponseHandlerInterface handler) {
        return post(url, params, handler);
    }

    public RequestHandle a(String url, ResponseHandlerInterface handler) {
        return get(url, handler);
    }
}

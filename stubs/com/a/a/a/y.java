// A thin bridge to android-async-http 1.4.8 (RequestParams, through HttpParams) under the name the code
// uses: a(key, value) is put; ints and booleans go as text.
package com.a.a.a;

import com.http.async.client.HttpParams;

public class y extends HttpParams {
    public void a(String key, String value) {
        put(key, value);
    }

    public void a(String key, int value) {
        put(key, value);
    }

    public void a(String key, boolean value) {
        put(key, String.valueOf(value));
    }
}

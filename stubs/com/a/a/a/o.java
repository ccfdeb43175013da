// A thin bridge to android-async-http 1.4.8 (FileAsyncHttpResponseHandler) under the name the code uses:
// a(int,Header[],File) is onSuccess, a(int,Header[],Throwable,File) is onFailure.
package com.a.a.a;

import com.loopj.android.http.FileAsyncHttpResponseHandler;

import org.apache.http.Header;

import java.io.File;

public abstract class o extends FileAsyncHttpResponseHandler {
    public o(File file) {
        super(file);
    }

    public abstract void a(int statusCode, Header[] headers, File file);

    public abstract void a(int statusCode, Header[] headers, Throwable throwable, File file);

    @Override
    public void onSuccess(int statusCode, Header[] headers, File file) {
        a(statusCode, headers, file);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
        a(statusCode, headers, throwable, file);
    }
}

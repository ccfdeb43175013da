// A thin bridge to android-async-http 1.4.8 (AsyncHttpResponseHandler) under the name the code uses;
// subclasses override onSuccess and onFailure.
package com.http.async.client;

import com.loopj.android.http.AsyncHttpResponseHandler;

public abstract class ResponseHandler extends AsyncHttpResponseHandler {
}

package com.zennelia.request;

import android.content.Context;
import android.os.Handler;

import com.a.a.a.af;
import com.a.a.a.g;
import com.a.a.a.y;

public class LoginRequester {

    public void postLogin(Context context, String url, y params, Handler loginHandler) {
        af asyncHttpClient = new af();
        g responseHandler = new LoginHandler(this, context, loginHandler);
        asyncHttpClient.a(url, params, responseHandler);
    }


    public void requestLoginAsync(Context context, String username, String password, Handler handler) {
        // Runs LoginTask on a new plain thread; the given handler is passed on to LoginHandler
        // unchanged.
        new Thread(new LoginTask(this, context, username, password, handler)).start();
    }
}

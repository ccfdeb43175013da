/*
 * Runnable started by requestLoginAsync on its own thread. It builds the login URL from loginPath
 * and the params from username and password, then calls the owner's postLogin with the Handler.
 * The blocking post therefore stays off the caller's thread.
 */
package com.zennelia.request;

import android.content.Context;
import android.os.Handler;

import com.zennelia.util.ApiParams;
import com.zennelia.util.AppUtils;

class LoginTask implements Runnable {
    final LoginRequester owner;
    private final Context context;
    private final String username;
    private final String password;
    private final Handler handler;

    LoginTask(LoginRequester owner, Context context, String username, String password, Handler handler) {
        this.owner = owner;
        this.context = context;
        this.username = username;
        this.password = password;
        this.handler = handler;
    }

    @Override
    public void run() {
        this.owner.postLogin(this.context, new AppUtils().buildFullUrl(new AppUtils().loginPath), new ApiParams().buildLoginParams(this.username, this.password), this.handler);
    }
}

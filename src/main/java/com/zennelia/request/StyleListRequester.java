package com.zennelia.request;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import com.a.a.a.af;
import com.a.a.a.g;
import com.a.a.a.y;

public class StyleListRequester {


    public void requestStyleList(Context context, String url, y params, AlertDialog dialog, Intent intent) {
        af asyncHttpClient = new af();

        // The handler gets the context for caching and the dialog to close after the reply.
        g responseHandler = new StyleListHandler(this, context, dialog);


        asyncHttpClient.a(url, params, responseHandler);
    }
}

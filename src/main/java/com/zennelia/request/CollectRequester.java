/*
 * Posts a request for a user's collected list to the path built from shopCollectionListPath. All
 * reply handling is delegated to CollectListCallback, which receives this requester, the caller's
 * intent, dialog and append flag.
 */
package com.zennelia.request;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.zennelia.util.ApiParams;
import com.zennelia.util.AppUtils;

public class CollectRequester {

    public void postCollect(Context context, String userId, int pageIndex, int pageSize, Dialog dialog, Intent futureIntent, boolean isAppend) {
        String url = new AppUtils().buildFullUrl(new AppUtils().shopCollectionListPath);
        // The user id fills both of the first two parameter slots, and pageIndex is the only
        // paging value put into the request.
        RequestParams params = new ApiParams().buildUserWorksParams(userId, userId, pageIndex);
        // A null futureIntent makes the callback append results to the current screen; a non-null
        // one makes it open a new screen.
        new AsyncHttpClient().post(url, params, new CollectListCallback(this, futureIntent, context, userId, isAppend, dialog));
    }
}

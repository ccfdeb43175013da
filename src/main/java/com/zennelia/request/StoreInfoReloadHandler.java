/*
 * Reloads store details. When the body is non-empty JSON with Status "1", the raw text is passed
 * to the StoreListInfoActivity's loadData. Any other status, an empty body, a parse error or a
 * failed request does nothing visible.
 */
package com.zennelia.request;

import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zennelia.caseonly.store.StoreListInfoActivity;

import org.apache.http.Header;
import org.json.JSONObject;

class StoreInfoReloadHandler extends AsyncHttpResponseHandler {
    final StoreApi owner;

    private final Context context;

    StoreInfoReloadHandler(StoreApi owner,  Context context) {
        this.owner = owner;

        this.context = context;
    }

    // Request succeeded
    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

        String result = new String(responseBody);
        if (!TextUtils.isEmpty(result))
            try {
                JSONObject objStatus = new JSONObject(result);
                String status = objStatus.getString("Status");
                // context must be a StoreListInfoActivity. A cast failure, or an exception thrown
                // inside loadData, is caught below and only printed.
                if (status.equals("1")) {

                    ((StoreListInfoActivity) this.context).loadData( new String(responseBody));

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    // Request failed
    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
    }
}

/*
 * Reads a collection-check reply and, only when Status is "1", sets the shared static
 * AppUtils.isLoggedIn from the Value field. An empty body, another Status, bad JSON or a failed
 * request leaves the flag as it was.
 */
package com.zennelia.request;

import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zennelia.util.AppUtils;

import org.apache.http.Header;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
class CollectFlagHandler extends AsyncHttpResponseHandler {

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        String json = new String(responseBody);
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject obj = new JSONObject(json);
                if (obj.getString("Status").equals("1")) {
                    // The comparison is case-sensitive, so a Value of "true" or "TRUE" sets the
                    // flag to false.
                    if (obj.getString("Value").equals("True")) {
                        AppUtils.isLoggedIn = true;
                    } else {
                        AppUtils.isLoggedIn = false;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
    }
}

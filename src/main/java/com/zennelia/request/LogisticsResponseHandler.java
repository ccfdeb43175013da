/*
 * Handles the logistics reply. On Status "1" it stores the body in the CACHE_LOGISTICS file and
 * parses it into the static AppUtils.cachedFreightConfigs. When a dialog was given, it then chains
 * the default address request and hands that request the dialog, userId and whichIn. Without a
 * dialog the reply only refreshes the file and the parsed configs. An empty body, another Status
 * or bad JSON falls through to a plain dismiss with no toast; a failed request dismisses and shows
 * POSTFAIL.
 */
package com.zennelia.request;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zennelia.parser.FreightConfigParser;
import com.zennelia.util.ApiParams;
import com.zennelia.util.AppUtils;
import com.zennelia.util.FileCache;
import com.dradera.zhenggesha.R;

import org.apache.http.Header;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
class LogisticsResponseHandler extends AsyncHttpResponseHandler {
    private final Context context;
    private final Dialog dialog;
    /**
     * userId and whichIn are read only when building the chained address request.
     */
    private final String userId;
    private final int whichIn;

    LogisticsResponseHandler(Context context, Dialog dialog, String userId, int whichIn) {
        this.context = context;
        this.dialog = dialog;
        this.userId = userId;
        this.whichIn = whichIn;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        String json = new String(responseBody);
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject obj = new JSONObject(json);
                if (obj.getString("Status").equals("1")) {
                    // cachedFreightConfigs is parsed from the text read back from the cache file, not
                    // directly from json.
                    new FileCache().writeCacheFile(context, context.getString(R.string.CACHE_LOGISTICS), new String(responseBody));
                    String cacheContent = new FileCache().readCacheFile(context, context.getString(R.string.CACHE_LOGISTICS));
                    AppUtils.cachedFreightConfigs = new FreightConfigParser().parseFreightConfigs(cacheContent);
                    // The dialog doubles as the signal that a user is waiting, so a null dialog
                    // means no address request is made.
                    if (dialog != null) {
                        new AddressRequester().sendDefaultAddressRequest(context, new AppUtils().buildFullUrl(new AppUtils().addressListPath),
                                new ApiParams().buildUserParams(userId), dialog, whichIn);
                        // Returning here skips the dismiss below, so the dialog stays open for the
                        // chained request.
                        return;
                    }
                }
            } catch (Exception e) {
                // If parsing fails after writeCacheFile has run, the file is already replaced
                // while cachedFreightConfigs keeps its old value, and control reaches the dismiss
                // below.
                e.printStackTrace();
            }
        }
        // Without the chained request nothing else would close the dialog.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // Only a request with a dialog has a user waiting on it; the cache refresh stays quiet.
        if (dialog != null) {
            dialog.dismiss();
            new AppUtils().showToast(context, context.getString(R.string.POSTFAIL));
        }
    }
}

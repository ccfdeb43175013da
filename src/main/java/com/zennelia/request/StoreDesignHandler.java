/*
 * Handles the user-design reply in one of two modes chosen by whichIn. When whichIn is true,
 * context must be a StoreListDesignActivity. In that mode a Status "1" body is parsed into a
 * design list and passed to fillData with isRefresh, while another Status or an empty body stops
 * refreshing and shows a toast. When whichIn is false, a Status "1" body is written to
 * CACHE_STOREDESIGN and every other outcome is silent.
 */
package com.zennelia.request;

import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zennelia.caseonly.store.StoreListDesignActivity;
import com.zennelia.caseonly.store.StoreListStoreCollectActivity;
import com.zennelia.parser.CaseParser;
import com.zennelia.util.AppUtils;
import com.zennelia.util.FileCache;
import com.dradera.zhenggesha.R;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Handler for loading store user design list with refresh or cache.
 */
@SuppressWarnings("deprecation")
class StoreDesignHandler extends AsyncHttpResponseHandler {

    /**
     * Carries the isStoreCollect flag from StoreApi.loadUserPageWithRefresh.
     */
    private final boolean whichIn;
    private final Context context;
    /**
     * Used only as the second argument to fillData.
     */
    private final boolean isRefresh;

    StoreDesignHandler(boolean whichIn, Context context, boolean isRefresh) {
        this.whichIn = whichIn;
        this.context = context;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        String json = new String(responseBody);
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject obj = new JSONObject(json);
                if (obj.getString("Status").equals("1")) {
                    if (whichIn) {
                        List storeObjects = new CaseParser().parseDesignList(new String(responseBody), true);
                        ((StoreListDesignActivity) context).fillData(storeObjects, isRefresh);
                    } else {
                        new FileCache().writeCacheFile(context, context.getString(R.string.CACHE_STOREDESIGN), new String(responseBody));
                    }
                } else {
                    if (whichIn) {
                        // The toast runs before stopRefreshing, so a missing ErrorSimple throws
                        // first and refreshing is left running.
                        new AppUtils().showToast(context, obj.getString("ErrorSimple"));
                        ((StoreListDesignActivity) context).stopRefreshing();
                    }
                }
            } catch (Exception e) {
                // When whichIn is true, bad JSON or a missing Status also ends here without
                // stopRefreshing or any toast.
                e.printStackTrace();
            }
        } else {
            // This path stops refreshing before the toast, the reverse of the bad-status path
            // above.
            if (whichIn) {
                ((StoreListDesignActivity) context).stopRefreshing();
                new AppUtils().showToast(context, context.getString(R.string.POSTFAIL));
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // Like the empty-body path: stops refreshing and shows POSTFAIL. When whichIn is false,
        // nothing happens.
        if (whichIn) {
            ((StoreListDesignActivity) context).stopRefreshing();
            new AppUtils().showToast(context, context.getString(R.string.POSTFAIL));
        }
    }
}

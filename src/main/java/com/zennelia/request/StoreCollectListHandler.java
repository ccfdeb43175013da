/*
 * Handles store-collect list replies in one of two modes chosen by isList. In list mode, Status
 * "1" parses the body into a design list and appends it to the StoreListStoreCollectActivity. An
 * error status, empty body or failed request stops its refresh and shows a toast. In cache mode,
 * Status "1" writes the raw body under the store-collect cache key and every other outcome is
 * silent.
 */
package com.zennelia.request;

import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zennelia.caseonly.store.StoreListStoreCollectActivity;
import com.zennelia.parser.CaseParser;
import com.zennelia.util.AppUtils;
import com.zennelia.util.FileCache;
import com.dradera.zhenggesha.R;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

class StoreCollectListHandler extends AsyncHttpResponseHandler {
    final StoreApi owner;

    /**
     * True when context is a StoreListStoreCollectActivity to update. False only caches the reply
     * and never casts context.
     */
    private final boolean isList;
    private final Context context;

    /**
     * Passed unchanged, together with the parsed list, to appendStores.
     */
    private final boolean isRefresh;

    StoreCollectListHandler(StoreApi owner, boolean isList,  Context context, boolean isRefresh) {
        this.owner = owner;

        this.isList = isList;
        this.context = context;
        this.isRefresh = isRefresh;
    }

    // Request succeeded
    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

        String result = new String(responseBody);
        if (!TextUtils.isEmpty(result))
            try {
                JSONObject objStatus = new JSONObject(result);
                String status = objStatus.getString("Status");
                if (status.equals("1")) {
                    if (this.isList) {
                        CaseParser parser = new CaseParser();
                        List list = parser
                                .parseDesignList(new String(responseBody), true);
                        ((StoreListStoreCollectActivity) this.context).appendStores(list, this.isRefresh);
                    } else {
                        FileCache saveHelper = new FileCache();
                        saveHelper.writeCacheFile(this.context, this.context.getString(R.string.CACHE_STORECOLLECT),
                                new String(responseBody));
                    }
                } else {
                    // The toast uses ErrorSimple before stopRefresh is called. If that key is
                    // missing, getString throws and the catch below skips stopRefresh.
                    if (this.isList) {
                        AppUtils util = new AppUtils();
                        util.showToast(this.context, objStatus.getString("ErrorSimple"));
                        ((StoreListStoreCollectActivity) this.context).stopRefresh();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        else {
            // This else pairs with the isEmpty check, so only an empty body gets here.
            if (this.isList) {
                ((StoreListStoreCollectActivity) this.context).stopRefresh();
                AppUtils util = new AppUtils();
                util.showToast(this.context, this.context.getString(R.string.POSTFAIL));
            }
        }
    }

    // Request failed
    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {


        if (this.isList) {
            ((StoreListStoreCollectActivity) this.context).stopRefresh();
            AppUtils util = new AppUtils();
            util.showToast(this.context, this.context.getString(R.string.POSTFAIL));
        }

    }
}

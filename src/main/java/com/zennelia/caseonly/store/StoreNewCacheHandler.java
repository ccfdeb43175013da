/*
 * Runs once the new-design page load has written its cache file. It reads CACHE_STORENEW and
 * either parses the file into storeList and rebuilds the adapter, or shows a failure toast. The
 * loading dialog is dismissed in both cases.
 */
package com.zennelia.caseonly.store;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.zennelia.parser.CaseParser;
import com.zennelia.util.AppUtils;
import com.zennelia.util.FileCache;
import com.dradera.zhenggesha.R;

class StoreNewCacheHandler extends Handler {
    final StoreListStoreNewActivity activity;

    StoreNewCacheHandler(StoreListStoreNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        FileCache cache = new FileCache();
        String result = cache.readCacheFile(activity,
                activity.getString(R.string.CACHE_STORENEW));
        // A null or empty cache after the load means the request failed: POSTFAIL is shown and
        // the loading dialog dismissed.
        if (TextUtils.isEmpty(result)) {
            new AppUtils().showToast(activity, activity.getString(R.string.POSTFAIL));
            if (activity.loadingDialog != null) {
                activity.loadingDialog.dismiss();
            }
        } else {
            CaseParser parser = new CaseParser();
            // The parsed list replaces storeList as a whole, and initAdapter must run afterwards
            // so the grid uses the new list.
            activity.storeList = parser.parseDesignList(result, true);
            activity.initAdapter();

            // Dismissed only after the adapter is ready, so the dialog covers parsing and display.
            if (activity.loadingDialog != null) {
                activity.loadingDialog.dismiss();
            }
        }
    }
}

/*
 * When messaged, reads the CACHE_RECOMMEND file cache and parses it into designList with the false
 * flag. It then builds the quality grid and gallery in that order and dismisses loadingDialog
 * either way.
 */
package com.zennelia.caseonly.store;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.zennelia.parser.CaseParser;
import com.zennelia.util.AppUtils;
import com.zennelia.util.FileCache;
import com.dradera.zhenggesha.R;

class StoreQualityCacheHandler extends Handler {
	final StoreListQualityActivity activity;

	StoreQualityCacheHandler(StoreListQualityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		String cacheName = activity.getString(R.string.CACHE_RECOMMEND);
		FileCache fileCache = new FileCache();
		String cache = fileCache.readCacheFile(activity, cacheName); 
		// A null or empty cache after the load means the request failed: POSTFAIL is shown and
		// the loading dialog dismissed.
		if (TextUtils.isEmpty(cache)) {
			new AppUtils().showToast(activity, activity.getString(R.string.POSTFAIL));
			if (activity.loadingDialog != null) {
				activity.loadingDialog.dismiss();
			}
		} else {
			CaseParser itemParser = new CaseParser();
			// designList must be set first, since initQualityGrid and initGallery run right after
			// it and the item handler indexes it by position.
			activity.designList = itemParser.parseDesignList(cache, false);
			activity.initQualityGrid();
			activity.initGallery();
			if (activity.loadingDialog != null) {
				activity.loadingDialog.dismiss();
			}
		}
	}
}

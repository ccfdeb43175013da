/*
 * Preloads catalogue data in one background run. It requests the goods tabs, then reads the
 * CACHE_GOODTABS cache and, if that holds data, requests the goods for the first tab. Finally it
 * requests the full goods list, the color list and the style list, in that order, from this one
 * thread.
 */
package com.zennelia.request;

import android.content.Context;
import android.text.TextUtils;

import com.zennelia.caseonly.model.DeviceInfo;
import com.zennelia.parser.TabsParser;
import com.zennelia.util.ApiParams;
import com.zennelia.util.AppUtils;
import com.zennelia.util.FileCache;
import com.dradera.zhenggesha.R;

import java.util.List;

class GoodTabsTask implements Runnable {
	private final Context context;

	GoodTabsTask(Context context) {
		this.context = context;
	}

	@Override
	public void run() {
		// The cache read below sees this request's result only if TabRequester has written the
		// cache by the time sendTabRequest returns; otherwise it sees whatever the file held
		// before.
		new TabRequester().sendTabRequest(context,
				new AppUtils().buildFullUrl(new AppUtils().tabsPath),
				new ApiParams().newEmptyParams(), null, null, true);
		/******************************* 加载商品分类tabs **********************************/
		FileCache fc = new FileCache();
		String cached = fc.readCacheFile(context,
				context.getString(R.string.CACHE_GOODTABS));
		// An empty or missing cache skips the first-tab request but not the three requests that
		// follow.
		if (!TextUtils.isEmpty(cached)) {
			TabsParser parser = new TabsParser();
			// If the parsed list is empty, get(0) throws and run ends before the remaining
			// requests.
			List<DeviceInfo> tabsInfos = parser.parseTabs(cached);
			// The first tab's tabsId chooses the default goods list.
			DeviceInfo deviceInfo = tabsInfos.get(0);

			/******************************* 默认加载商品列表(分类下第一组) **********************************/
			new GoodsSearchRequester().sendSearchCacheRequest(context,
					new AppUtils().buildFullUrl(new AppUtils().goodsSearchPath),
					new ApiParams().buildPageListParams(1, 20, true, deviceInfo.tabsId),
					null, null);
		}
		
		/******************************* 加载商品列表(全部) **********************************/
		new GoodsCacheRequester()
				.send(context,
						new AppUtils().buildFullUrl(new AppUtils().goodsPath),
						new ApiParams().buildPubtimeParams(new AppUtils().epochTimestamp),
						null, null);
		/******************************* 加载颜色列表(全部) **********************************/
		new CacheRequester().send(context,
				new AppUtils().buildFullUrl(new AppUtils().colorPath),
				new ApiParams().newBaseParams(), null, null);
		/******************************* 加载款式列表(全部) **********************************/
		new StyleListRequester().requestStyleList(context,
				new AppUtils().buildFullUrl(new AppUtils().styleListPath),
				new ApiParams().buildPubtimeQueryParams(new AppUtils().epochTimestamp),
				null, null);
	}
}

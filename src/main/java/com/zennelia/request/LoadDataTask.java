/*
 * Loads a user's cart list. If AppUtils.isFirstRun is true afterwards, it refreshes the color and
 * goods caches. It always ends by sending message -1 to the handler.
 */
package com.zennelia.request;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.zennelia.util.ApiParams;
import com.zennelia.util.AppUtils;

class LoadDataTask implements Runnable {
	private final Context context;
	private final String userId;
	private final Intent intent;
	private final Handler handler;

	LoadDataTask(Context context, String userId,Intent intent,Handler handler) {
		this.context = context;
		this.userId = userId;
		this.intent = intent;
		this.handler = handler;
	}
	
	@Override
	public void run() {
		new CartRequester().postCartList(context,
				new AppUtils().buildFullUrl(new AppUtils().cartListPath),
				new ApiParams().buildUserQueryParams(userId),intent,userId);
		// Reads whatever isFirstRun holds at the moment postCartList returns.
		if (AppUtils.isFirstRun) {
			new CacheRequester().send(context,
					new AppUtils().buildFullUrl(new AppUtils().colorPath),
					new ApiParams().newBaseParams(), null, null);
			// CacheRequester is synchronous, so cachedColors already reflects the first request
			// here. A non-null but empty list triggers one more request, while a null list does
			// not.
			if (AppUtils.cachedColors != null && AppUtils.cachedColors.size() <= 0) {
				new CacheRequester().send(context,
						new AppUtils().buildFullUrl(new AppUtils().colorPath),
						new ApiParams().newBaseParams(), null, null);
			}
			new GoodsCacheRequester().send(context,
					new AppUtils().buildFullUrl(new AppUtils().goodsPath),
					new ApiParams().buildPubtimeParams(new AppUtils().epochTimestamp),
					null, null);
			// One more goods request is sent when cachedProducts is non-null and empty.
			if (AppUtils.cachedProducts != null && AppUtils.cachedProducts.size() <= 0) {
				new GoodsCacheRequester().send(context,
						new AppUtils().buildFullUrl(new AppUtils().goodsPath),
						new ApiParams().buildPubtimeParams(new AppUtils().epochTimestamp),
						null, null);
			}
		}
		// Sent whatever happened above, so the handler learns that the load has finished even when
		// nothing was refreshed.
		handler.sendEmptyMessage(-1);
	}
}

/*
 * Handles the color list response: a body whose JSON Status is "1" is written to the CACHE_COLOR
 * cache file, read back from that file and parsed into AppUtils.cachedColors. An empty body,
 * another Status, or any exception (bad JSON, missing Status, a failing write or parse) leaves the
 * field as it was.
 */
package com.zennelia.request;

import android.content.Context;
import android.text.TextUtils;

import com.zennelia.parser.ColorParser;
import com.zennelia.util.AppUtils;
import com.zennelia.util.FileCache;
import com.dradera.zhenggesha.R;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Caches the color list to CACHE_COLOR and replaces AppUtils.cachedColors, but only on Status
 * "1".
 */
class CacheColorResponse extends AsyncHttpResponseHandler {
	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		String result = new String(responseBody);
		if (!TextUtils.isEmpty(result)) {
			try {
				JSONObject jsonObject = new JSONObject(result);
				String status = jsonObject.getString("Status");
				if (status.equals("1")) {
					new FileCache().writeCacheFile(context,
							context.getString(R.string.CACHE_COLOR), new String(
									responseBody));
					// Parsing uses the re-read file contents rather than result, so cachedColors
					// reflects what FileCache holds.
					String cached = new FileCache().readCacheFile(context,
							context.getString(R.string.CACHE_COLOR));
					ColorParser parser = new ColorParser();
					AppUtils.cachedColors = parser.parseColors(cached);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The Throwable overload leaves cachedColors and the cache file unchanged.
	 */
	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
			Throwable error) {
	}

	private final Context context;

	CacheColorResponse(Context context) {
		this.context = context;
	}
}

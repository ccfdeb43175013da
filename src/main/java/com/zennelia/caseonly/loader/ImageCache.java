/*
 * Lazily created singleton that downloads remote images into the app's "img" storage directory.
 * Each file is named by applying the MD5-based generator to its URL, so a URL already on disk is
 * not fetched again. The caller's flag picks either the blocking SyncHttpClient or the
 * non-blocking AsyncHttpClient, and each file handler receives this cache and the target file.
 */
package com.zennelia.caseonly.loader;

import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.SyncHttpClient;
import com.zennelia.caseonly.CaseOnlyApplication;
import com.zennelia.util.StorageUtils;

import java.io.File;

/**
 * 图片缓存
 * 
 */
public class ImageCache {
	private static ImageCache instance;
	private com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator nameGenerator = new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator();
	private AsyncHttpClient httpClient = new AsyncHttpClient();
	private SyncHttpClient downloader = new SyncHttpClient();

	/**
	 * 单例模式
	 */
	public static synchronized ImageCache getInstance() {
		if (instance == null) {
			instance = new ImageCache();
		}
		return instance;
	}

	/**
	 * 下载图片，本地已有同名文件时跳过
	 * @param path 图片路径
	 * @param cache true 时使用 downloader 下载，否则使用 httpClient
	 */
	public void download(String path, boolean cache) {
		if (!TextUtils.isEmpty(path)) {
			// The same URL always yields the same file name, so the exists check below works as a
			// cache hit.
			File imageFile = new File(StorageUtils.getDirectory(CaseOnlyApplication.getInstance(), "img"), nameGenerator.generate(path));
			if (!imageFile.exists()) {
				if (!imageFile.getParentFile().exists()) {
					imageFile.getParentFile().mkdirs();
				}
				if (cache) {
					// SyncHttpClient handles the response on the calling thread, so this call
					// blocks until the file handler is done.
					downloader.get(path, new SyncImageFileHandler(this, imageFile));
				} else {
					httpClient.get(path, new AsyncImageFileHandler(this, imageFile));
				}
			}
		}
	}
}

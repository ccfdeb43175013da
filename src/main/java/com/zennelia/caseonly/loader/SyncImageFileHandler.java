/*
 * Hands the target file to the loopj FileAsyncHttpResponseHandler, which writes the response body
 * into it. onSuccess and onFailure add nothing, and owner holds the creating ImageCache.
 */
package com.zennelia.caseonly.loader;

import com.loopj.android.http.FileAsyncHttpResponseHandler;

import java.io.File;

import org.apache.http.Header;

// 将图片写入指定文件的响应处理器
class SyncImageFileHandler extends FileAsyncHttpResponseHandler {
	final ImageCache owner;

    SyncImageFileHandler(ImageCache imageCache, File file) {
        super(file);
        owner = imageCache;
    }
    
    @Override
    public void onSuccess(int statusCode, Header headers[], File file) {
    }
    @Override
    public void onFailure(int statusCode, Header headers[], Throwable throwable, File file) {
    }
}

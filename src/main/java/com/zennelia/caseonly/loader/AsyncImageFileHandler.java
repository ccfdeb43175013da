package com.zennelia.caseonly.loader;

import com.a.a.a.o;

import java.io.File;

import org.apache.http.Header;

// 将图片写入指定文件的响应处理器
class AsyncImageFileHandler extends o {
	final ImageCache owner;

    AsyncImageFileHandler(ImageCache imageCache, File file) {
        super(file);
        owner = imageCache;
    }
    @Override
    public void a(int statusCode, Header headers[], File file) {
    }
    @Override
    public void a(int statusCode, Header headers[], Throwable throwable, File file) {
    }
}

/*
 * Opens a new FileInputStream on the stored path at each call and ignores the Context. A missing
 * file throws FileNotFoundException, and the caller owns and closes the stream.
 */
package com.zennelia.util.stream;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * 从文件路径获取数据
 */

public class FileStreamSource implements StreamSource {

    private String path;

    public FileStreamSource(String path) {
        this.path = path;
    }

    @Override
    public InputStream openStream(Context context) throws FileNotFoundException {
    	
        return new FileInputStream(this.path);
    }

}

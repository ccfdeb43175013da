/*
 * Reports whether a path names an existing file, returning false for a null or empty path or when
 * StorageUtils.isAvailable() is false.
 */
package com.zennelia.util;

import android.text.TextUtils;

import java.io.File;

public class LocalFileUtils {

    /**
     * 本地文件是否存在
     */
    public static boolean isLocalFileExists(String path) {
        if(TextUtils.isEmpty(path) || !StorageUtils.isAvailable()) {
            return false;
        }

        return new File(path).exists();
    }
}

package com.zennelia.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 存储目录工具类
 */
public class StorageUtils {

    /**
     * 外部存储是否可用
     */
    public static boolean isAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 根目录：外部存储可用时用应用的外部目录，否则用内部目录
     */
    public static File getRootDirectory(Context context) {
        File root = null;
        if (isAvailable()) {
            root = context.getExternalFilesDir(null);
        }
        if (root == null) {
            root = context.getFilesDir();
        }
        if (!root.exists()) {
            root.mkdirs();
        }
        return root;
    }

    public static String getRootPath(Context context) {
        return getRootDirectory(context).getAbsolutePath();
    }

    /**
     * 根目录下的子目录，不存在时创建
     */
    public static File getDirectory(Context context, String name) {
        File dir = new File(getRootDirectory(context), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static String getDirPath(Context context, String name) {
        return getDirectory(context, name).getAbsolutePath();
    }

    public static String getCacheDirectory(Context context, String name) {
        return getDirPath(context, name);
    }
}

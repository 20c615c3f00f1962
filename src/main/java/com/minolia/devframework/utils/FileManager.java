/*
 * Returns the path of a "temp" folder inside the app's cache directory, creating it on first use.
 * External cache is preferred, and the internal cache is the fallback.
 */
package com.minolia.devframework.utils;

import android.content.Context;

import java.io.File;

/**
 * 文件目录管理
 */
public class FileManager {

    /**
     * 临时文件目录：外部存储的缓存目录下的 temp，外部存储不可用时用内部缓存目录。目录不存在时创建
     */
    public static String getTempFilePath(Context context) {
        File cacheDir = context.getExternalCacheDir();
        // getExternalCacheDir returns null when shared storage is not mounted, so without this
        // fallback new File(null, "temp") would resolve against the working directory.
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        File tempDir = new File(cacheDir, "temp");
        // The exists check makes repeated calls cheap; an existing directory is reused as is.
        if (!tempDir.exists()) {
            tempDir.mkdirs();
        }
        return tempDir.getAbsolutePath();
    }
}

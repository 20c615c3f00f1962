/*
 * Thin wrappers over android.util.Log that turn a null message into the text "null" through
 * String.valueOf.
 */
package com.minolia.devframework.utils;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtil {
    private static final String TAG = "LogUtil";

    /**
     * 以默认TAG输出调试日志
     */
    public static void log(String msg) {
        // log() always uses the fixed tag; use d or e to choose a tag.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}

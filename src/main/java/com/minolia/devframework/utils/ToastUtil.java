/*
 * Shows a short or long Toast from either a string or a string resource id. Each call builds and
 * shows a new Toast, and the platform queues them.
 */
package com.minolia.devframework.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast工具
 */
public class ToastUtil {

    public static void showShort(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * The int overload resolves resId as a string resource through the context.
     */
    public static void showShort(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    public static void showLong(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
    }
}

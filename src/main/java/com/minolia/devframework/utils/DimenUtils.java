/*
 * Converts a dp size to whole pixels for the current screen density, adding 0.5 before truncating
 * so the result rounds to the nearest pixel rather than down.
 */
package com.minolia.devframework.utils;

import android.content.Context;

/**
 * 尺寸转换工具
 */
public class DimenUtils {

    /**
     * dp转px，四舍五入。例如密度2.0时 5dp 为 10px
     */
    public static int dip2px(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}

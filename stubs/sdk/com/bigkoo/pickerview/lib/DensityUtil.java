package com.bigkoo.pickerview.lib;

import android.content.Context;

/**
 * Replacement of the Android-PickerView density helper for this project: dp to pixels.
 */
public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

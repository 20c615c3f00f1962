package com.umeng.socialize.media;

import android.content.Context;

/**
 * Replacement of the Umeng share image for this project: the picture of a share, named by its
 * resource id.
 */
public class UMImage {

    private final int mResId;

    public UMImage(Context context, int resId) {
        mResId = resId;
    }

    public int getResId() {
        return mResId;
    }
}

package com.minolia.devframework.utils;

import android.content.ContentResolver;
import android.net.Uri;

/**
 * Uri工具
 */
public class UriUtil {

    /**
     * 资源文件的Uri，形如 android.resource://包名/资源ID
     */
    public static Uri getResourceUri(int resId, String packageName) {
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + packageName + "/" + resId);
    }
}

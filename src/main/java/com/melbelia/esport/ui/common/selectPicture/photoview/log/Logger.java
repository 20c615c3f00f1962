/*
 * Logging contract with five levels, d, e, i, v and w. Each takes a tag and a message, optionally
 * a Throwable, and returns an int, mirroring android.util.Log.
 */
package com.melbelia.esport.ui.common.selectPicture.photoview.log;

public interface Logger {

    int d(String tag, String msg);

    int d(String tag, String msg, Throwable tr);

    int e(String tag, String msg);

    int e(String tag, String msg, Throwable tr);

    int i(String tag, String msg);

    int i(String tag, String msg, Throwable tr);

    int v(String tag, String msg);

    int v(String tag, String msg, Throwable tr);

    int w(String tag, String msg);

    int w(String tag, String msg, Throwable tr);

}

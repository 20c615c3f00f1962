package io.rong.imkit;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * Replacement of the RongCloud IM kit context for this project: the application context that
 * RongIM.init was given; the input providers are built with it.
 */
public class RongContext extends ContextWrapper {

    private static RongContext sInstance;

    private RongContext(Context base) {
        super(base);
    }

    static void init(Context context) {
        sInstance = new RongContext(context.getApplicationContext());
    }

    /**
     * Null until RongIM.init has run.
     */
    public static RongContext getInstance() {
        return sInstance;
    }
}

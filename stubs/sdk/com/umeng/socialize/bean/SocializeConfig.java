package com.umeng.socialize.bean;

import android.util.SparseArray;

import com.umeng.socialize.sso.UMSsoHandler;

/**
 * Replacement of the Umeng social configuration for this project: one shared set of sign-in
 * handlers, found again by the request code of their sign-in screen.
 */
public class SocializeConfig {

    private static final SocializeConfig sConfig = new SocializeConfig();

    private final SparseArray<UMSsoHandler> mSsoHandlers = new SparseArray<>();

    private SocializeConfig() {
    }

    public static SocializeConfig getSocializeConfig() {
        return sConfig;
    }

    public synchronized void setSsoHandler(UMSsoHandler handler) {
        mSsoHandlers.put(handler.getRequestCode(), handler);
    }

    /**
     * The handler whose sign-in screen uses this request code, or null.
     */
    public synchronized UMSsoHandler getSsoHandler(int requestCode) {
        return mSsoHandlers.get(requestCode);
    }
}

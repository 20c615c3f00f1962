package com.umeng.socialize.sso;

import android.content.Intent;

import com.umeng.socialize.bean.SocializeConfig;

/**
 * Replacement of the Umeng single-sign-on handler for this project. The stand-in signs in
 * without opening the platform's screen, so no result ever comes back for authorizeCallBack to
 * finish; addToSocialSDK registers the handler in the shared configuration.
 */
public abstract class UMSsoHandler {

    private final int mRequestCode;

    protected UMSsoHandler(int requestCode) {
        mRequestCode = requestCode;
    }

    public int getRequestCode() {
        return mRequestCode;
    }

    public void addToSocialSDK() {
        SocializeConfig.getSocializeConfig().setSsoHandler(this);
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}

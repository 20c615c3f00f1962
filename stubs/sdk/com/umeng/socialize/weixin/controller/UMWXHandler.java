package com.umeng.socialize.weixin.controller;

import android.content.Context;

import com.umeng.socialize.sso.UMSsoHandler;

/**
 * Replacement of the Umeng WeChat handler for this project (see UMSsoHandler); the app id and
 * secret are not used.
 */
public class UMWXHandler extends UMSsoHandler {

    public UMWXHandler(Context context, String appId, String appSecret) {
        super(0x5303);
    }

    /**
     * WeChat Moments shares the WeChat handler; the stand-in shares nothing, so nothing differs.
     */
    public void setToCircle(boolean toCircle) {
    }
}

package com.umeng.socialize.sso;

/**
 * Replacement of the Umeng Sina Weibo sign-in handler for this project (see UMSsoHandler).
 */
public class SinaSsoHandler extends UMSsoHandler {

    public SinaSsoHandler() {
        super(0x5301);
    }
}

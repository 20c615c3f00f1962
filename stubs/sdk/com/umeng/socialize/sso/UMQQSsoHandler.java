package com.umeng.socialize.sso;

import android.content.Context;

/**
 * Replacement of the Umeng QQ sign-in handler for this project (see UMSsoHandler); the app id
 * and key are not used.
 */
public class UMQQSsoHandler extends UMSsoHandler {

    public UMQQSsoHandler(Context context, String appId, String appKey) {
        super(0x5302);
    }
}

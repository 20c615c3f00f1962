package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.StatusCode;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;

import java.util.HashMap;
import java.util.Map;

/**
 * Replacement of the Umeng social service for this project. No platform is reached:
 * <ul>
 * <li>sign-in (doOauthVerify, then getPlatformInfo) completes with the identity the system
 * properties esport.oauth.openid, esport.oauth.nickname and esport.oauth.icon give, the same for
 * every platform, and is cancelled when esport.oauth.openid is not set;</li>
 * <li>openShare opens nothing: it writes the content and image it would share to the log (tag
 * "UMSocialService") and reports the share as done (on WEIXIN, the first platform the app
 * registers).</li>
 * </ul>
 * onStart is called at once, the result afterwards on the main looper.
 */
public class UMSocialService {

    private String mShareContent;
    private UMImage mShareMedia;

    UMSocialService() {
    }

    public SocializeConfig getConfig() {
        return SocializeConfig.getSocializeConfig();
    }

    public void doOauthVerify(Context context, final SHARE_MEDIA platform, final SocializeListeners.UMAuthListener listener) {
        listener.onStart(platform);
        final String openId = System.getProperty("esport.oauth.openid");
        post(new Runnable() {
            @Override
            public void run() {
                if (openId == null || openId.isEmpty()) {
                    listener.onCancel(platform);
                } else {
                    Bundle value = new Bundle();
                    value.putString("uid", openId);
                    listener.onComplete(value, platform);
                }
            }
        });
    }

    public void getPlatformInfo(Context context, SHARE_MEDIA platform, final SocializeListeners.UMDataListener listener) {
        listener.onStart();
        final String openId = System.getProperty("esport.oauth.openid");
        final Map<String, Object> info = new HashMap<>();
        info.put("openid", openId);
        info.put("nickname", System.getProperty("esport.oauth.nickname", ""));
        info.put("icon", System.getProperty("esport.oauth.icon", ""));
        post(new Runnable() {
            @Override
            public void run() {
                if (openId == null || openId.isEmpty()) {
                    listener.onComplete(StatusCode.ST_CODE_ERROR_CANCEL, null);
                } else {
                    listener.onComplete(StatusCode.ST_CODE_SUCCESSED, info);
                }
            }
        });
    }

    public void setShareContent(String content) {
        mShareContent = content;
    }

    public void setShareMedia(UMImage image) {
        mShareMedia = image;
    }

    public void openShare(Activity activity, final SocializeListeners.SnsPostListener listener) {
        listener.onStart();
        Log.i("UMSocialService", "share: " + mShareContent
                + (mShareMedia == null ? "" : " [image resource " + mShareMedia.getResId() + "]"));
        post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(SHARE_MEDIA.WEIXIN, StatusCode.ST_CODE_SUCCESSED);
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}

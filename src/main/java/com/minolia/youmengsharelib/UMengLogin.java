/*
 * Wraps the social SDK's third-party log-in as a two-step chain. doOauthVerify authorizes with a
 * platform and reads the uid, and only then does getPlatformInfo fetch the nickname and avatar. A
 * single OauthCallBack receives exactly one outcome: success with a map of the three keys, cancel,
 * or fail. Any platform step that leaves the app returns through the caller's onActivityResult,
 * which must forward to dealSsoHandler, or the chain never completes.
 */
package com.minolia.youmengsharelib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.StatusCode;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * 友盟第三方登录：先授权，再取该平台的用户信息，以统一的键交给OauthCallBack：
 * "open_id"、"nick_name"、"icon_url"。平台的授权结果须从调用者的onActivityResult交给dealSsoHandler
 */
public class UMengLogin {

    /**
     * These keys are the contract with OauthCallBack.success; callers read the result map by these
     * names.
     */
    private static final String KEY_OPEN_ID = "open_id";
    private static final String KEY_NICK_NAME = "nick_name";
    private static final String KEY_ICON_URL = "icon_url";

    /**
     * 与SplashActivity注册授权平台时用的是同一个服务
     */
    private UMSocialService mController;

    public UMengLogin(Activity activity) {
        // The same descriptor string as UMengShare, so both get the SDK's service registered under
        // that name. The activity argument is not used.
        mController = UMServiceFactory.getUMSocialService("com.umeng.share");
    }

    /**
     * 授权。开始时回调start；用户放弃回调cancel；授权后取不到身份或用户信息回调fail；成功回调success
     */
    public void doOauthVerify(final Activity activity, SHARE_MEDIA platform, final OauthCallBack callBack) {
        mController.doOauthVerify(activity, platform, new SocializeListeners.UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                callBack.start(platform);
            }

            @Override
            public void onComplete(Bundle value, SHARE_MEDIA platform) {
                // A null bundle or a missing or empty "uid" counts as failure, so success always
                // carries a non-empty open id.
                String openId = value == null ? null : value.getString("uid");
                if (TextUtils.isEmpty(openId)) {
                    callBack.fail(platform);
                } else {
                    // The second request starts only after authorization succeeds; its outcome,
                    // not this one, decides which callback fires.
                    getPlatformInfo(activity, platform, openId, callBack);
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                callBack.cancel(platform);
            }
        });
    }

    /**
     * 取授权用户的昵称和头像，与授权得到的openId一起交给callBack
     */
    private void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final String openId,
                                 final OauthCallBack callBack) {
        mController.getPlatformInfo(activity, platform, new SocializeListeners.UMDataListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(int status, Map<String, Object> info) {
                // Success needs both the success status and a non-null map. Any other status
                // except cancel goes to fail.
                if (status == StatusCode.ST_CODE_SUCCESSED && info != null) {
                    Map<String, String> result = new HashMap<>();
                    result.put(KEY_OPEN_ID, openId);
                    // Missing "nickname" or "icon" entries become null, not "", so a success map
                    // can hold null values.
                    result.put(KEY_NICK_NAME, valueOf(info.get("nickname")));
                    result.put(KEY_ICON_URL, valueOf(info.get("icon")));
                    callBack.success(result, platform);
                } else if (status == StatusCode.ST_CODE_ERROR_CANCEL) {
                    callBack.cancel(platform);
                } else {
                    callBack.fail(platform);
                }
            }
        });
    }

    /**
     * Unlike ParamsUtil.valueOf, this keeps null as null.
     */
    private String valueOf(Object value) {
        return value == null ? null : value.toString();
    }

    /**
     * 把授权页面返回的结果交给该请求码对应的平台，没有对应平台的结果不处理
     */
    public void dealSsoHandler(int requestCode, int resultCode, Intent data) {
        // The SDK keys its platform handlers by request code, so an unrelated activity result gets
        // no handler and is ignored.
        UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    /**
     * 授权结果回调
     */
    public interface OauthCallBack {
        /**
         * Called when authorization starts, before either network step.
         */
        void start(SHARE_MEDIA platform);

        void cancel(SHARE_MEDIA platform);

        void fail(SHARE_MEDIA platform);

        /**
         * @param info 键为"open_id"、"nick_name"、"icon_url"
         */
        void success(Map<String, String> info, SHARE_MEDIA platform);
    }
}

/*
 * Opens the social SDK's share panel with a text and an image resource, then reports the result as
 * a Toast. Content and media are set on the service before the panel opens. The service is
 * obtained by the same descriptor as UMengLogin's, so the two share one instance. Authorization
 * results must be forwarded from onActivityResult to dealSsoHandler.
 */
package com.minolia.youmengsharelib;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.umeng.socialize.bean.StatusCode;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.UMSsoHandler;

/**
 * 友盟分享：打开分享面板，分享一段文字和一张图片。平台的授权结果须从调用者的onActivityResult交给dealSsoHandler
 */
public class UMengShare {

    /**
     * 与SplashActivity注册授权平台时用的是同一个服务
     */
    private UMSocialService mController;

    public UMengShare(Activity activity) {
        // The activity argument is not used; the service is found by its descriptor alone.
        mController = UMServiceFactory.getUMSocialService("com.umeng.share");
    }

    /**
     * 分享
     *
     * @param title   分享的文字
     * @param iconRes 分享的图片资源
     */
    public void share(final Activity activity, String title, int iconRes) {
        // Set on the service rather than passed to openShare, so the content stays in place for
        // later panels until another share call replaces it.
        mController.setShareContent(title);
        // The image is built from a drawable resource id, resolved with the activity as context.
        mController.setShareMedia(new UMImage(activity, iconRes));
        mController.openShare(activity, new SocializeListeners.SnsPostListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int eCode) {
                // Only the success code shows the success toast; every other code, including a
                // user's cancel, is reported as a failure.
                if (eCode == StatusCode.ST_CODE_SUCCESSED) {
                    Toast.makeText(activity, "分享成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 把授权页面返回的结果交给该请求码对应的平台，没有对应平台的结果不处理
     */
    public void dealSsoHandler(int requestCode, int resultCode, Intent data) {
        // As in UMengLogin, results whose request code has no registered handler are dropped.
        UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }
}

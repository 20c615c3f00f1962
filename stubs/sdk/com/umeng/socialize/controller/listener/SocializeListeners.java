package com.umeng.socialize.controller.listener;

import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Replacement of the Umeng social listeners for this project: sign-in (UMAuthListener), user
 * info (UMDataListener) and share (SnsPostListener).
 */
public class SocializeListeners {

    /**
     * onComplete gets a Bundle with "uid" = the open id; onCancel when the user gave up.
     */
    public interface UMAuthListener {
        void onStart(SHARE_MEDIA platform);

        void onComplete(Bundle value, SHARE_MEDIA platform);

        void onCancel(SHARE_MEDIA platform);
    }

    /**
     * onComplete gets StatusCode.ST_CODE_SUCCESSED and the keys "openid", "nickname", "icon";
     * any other status comes with a null map.
     */
    public interface UMDataListener {
        void onStart();

        void onComplete(int status, Map<String, Object> info);
    }

    public interface SnsPostListener {
        void onStart();

        void onComplete(SHARE_MEDIA platform, int eCode);
    }
}

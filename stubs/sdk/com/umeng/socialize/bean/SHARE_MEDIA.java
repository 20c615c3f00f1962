package com.umeng.socialize.bean;

/**
 * Replacement of the Umeng social platforms for this project: the sign-in platforms the app
 * offers.
 */
public enum SHARE_MEDIA {
    QQ, SINA, WEIXIN
}

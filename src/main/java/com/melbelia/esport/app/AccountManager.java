/*
 * Keeps the current account in one lazily created shared instance. The constructor restores the
 * login flag and the user object from the "account" preference store, setUpdateInfo writes both
 * back, and logout clears them. The player info is held in memory only and is never saved or
 * restored here.
 */
package com.melbelia.esport.app;

import com.melbelia.esport.common.SharePreferenceManager;
import com.melbelia.esport.entity.UserInfo;
import com.melbelia.esport.entity.UserPlayerInfo;

/**
 * 账户管理类
 */
public class AccountManager {
    private final String TAG = AccountManager.class.getSimpleName();
    private UserInfo mUserInfo;//保存通讯数据中对象

    private boolean mIsLogin;//是否已登录

    private UserPlayerInfo mUserPlayerInfo;

    private static AccountManager mInstance;

    public static AccountManager getInstance() {
        if(mInstance == null) {
            mInstance = new AccountManager();
        }
        return mInstance;
    }

    private AccountManager() {
        mUserInfo = new UserInfo();
        // Falls back to false when no flag has been stored yet, so a fresh install starts logged
        // out.
        mIsLogin = (boolean) SharePreferenceManager.getSharePreferenceValue("account", "account_is_login",false);
        SharePreferenceManager.getObject("account", mUserInfo);
    }

    /**
     * 登录或更新用户信息
     */
    public void setUpdateInfo(UserInfo userInfo) {
        // The object passed in is kept as the current user and also written to the store, so later
        // reads return this same instance until logout.
        mUserInfo = userInfo;
        mIsLogin = true;

        SharePreferenceManager.saveObject("account", mUserInfo);
        SharePreferenceManager.saveBatchSharedPreference("account", "account_is_login", mIsLogin);
    }

    /**
     * 获取用户信息
     */
    public UserInfo getUserInfo() {
        return mUserInfo;
    }


    public UserPlayerInfo getUserPlayerInfo() {
        return mUserPlayerInfo;
    }

    public void setUserPlayerInfo(UserPlayerInfo userPlayerInfo) {
        mUserPlayerInfo = userPlayerInfo;
    }

    /**
     * 用户注销
     */
    public void logout(){
        // After logout getUserInfo returns null rather than the empty object a fresh start gives,
        // so callers reading its fields must check isLogin or handle null.
        mUserInfo = null;
        mIsLogin = false;

        SharePreferenceManager.saveBatchSharedPreference("account", "account_is_login",false);
        SharePreferenceManager.clean("account");

    }

    /**
     * 判断用户是否已登录
     */
    public boolean isLogin() {
        return mIsLogin;
    }

}

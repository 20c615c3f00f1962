/*
 * Shows a splash screen while setting up social sign-in, push and the city list, then routes the
 * user after a fixed delay. initData registers single sign-on handlers with the share service,
 * starts the city-list request and initializes push. initView schedules a message three seconds
 * later. The handler then picks the guide, login or main screen through checkLogin and finishes
 * the splash. onDestroy clears pending messages, so leaving early stops that navigation.
 */
package com.melbelia.esport.ui.main;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import cn.jpush.android.api.JPushInterface;

import com.melbelia.esport.R;
import com.melbelia.esport.app.AccountManager;
import com.melbelia.esport.common.LocationInfo;
import com.melbelia.esport.common.SharePreferenceManager;
import com.melbelia.esport.entity.UserInfo;
import com.melbelia.esport.http.response.CityListModel;
import com.melbelia.esport.http.response.CityListResponse;
import com.melbelia.esport.ui.common.LoginActivity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.minolia.devframework.http.IHttpCallBack;
import com.minolia.devframework.ui.BaseActivity;

/**
 * @Description 闪屏
 */
public class SplashActivity extends BaseActivity implements IHttpCallBack {

    private UMSocialService mController;
    private CityListModel mCityListModel;

    /**
     * Any message triggers routing, because the message code is not inspected.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            checkLogin();
            finish();
        }
    };

    @Override
    protected void initView() {
        // 隐藏标题栏
        setTitleVisibility(false);

        // The delayed Runnable does not route by itself. It sends message 1, so checkLogin and
        // finish run in handleMessage.
        handler.postDelayed(new Runnable() {

            public void run() {
                // 发空白消息
                handler.sendEmptyMessage(1);

            }
        }, 3000);
    }

    @Override
    protected void initData() {
        mController = UMServiceFactory.getUMSocialService("com.umeng.share");
        mController.getConfig().setSsoHandler(new SinaSsoHandler());

        // 添加QQ信任登录
        UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(this, "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        qqSsoHandler.addToSocialSDK();

        // 添加微信信任登录
        UMWXHandler wxHandler = new UMWXHandler(this, "YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET");
        wxHandler.addToSocialSDK();

        // 添加微信朋友圈
        UMWXHandler wxCircleHandler = new UMWXHandler(this, "YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET");
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSDK();

        // 用户城市数据
        mCityListModel = new CityListModel();
        mCityListModel.setHttpCallBack(this);
        mCityListModel.start(null, null, null, null);

        JPushInterface.init(getApplicationContext());
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onDestroy() {
        // Removing every pending callback and message keeps a destroyed splash from starting
        // another screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share service maps the request code to the sign-on handler that started the
        // authorization, and that handler completes it with the returned data.
        UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }


    private void checkLogin() {
        // The first-run flag defaults to true, so the guide screen opens when nothing is stored.
        boolean isFirst = (Boolean) SharePreferenceManager.getSharePreferenceValue("setting",
                "setting_first", true);
        if (isFirst) {
            Intent intent = new Intent(this, GuideActivity.class);
            startActivity(intent);
        } else {
            UserInfo userInfo = AccountManager.getInstance().getUserInfo();
            // A stored user counts as logged in only when it has a user id.
            if (userInfo != null && userInfo.getUserId() != null) {
                loginSuccess(userInfo);
            } else {
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);

            }
        }
    }

    private void loginSuccess(UserInfo userInfo) {
        // uptimeMillis counts milliseconds since boot, not wall-clock time, and excludes deep
        // sleep.
        userInfo.setLoginTime(SystemClock.uptimeMillis());
        AccountManager.getInstance().setUpdateInfo(userInfo);

        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onSuccess(int tag, Object result) {
        if (result == null) {
            return;
        }

        // The tag check ensures that only the city-list response is cast and used.
        if (tag == mCityListModel.getTag()) {
            CityListResponse response = (CityListResponse) result;
            // Appends the returned cities to the static list on LocationInfo rather than replacing
            // its contents.
            LocationInfo.mCityList.addAll(response.getData());
        }
    }

    @Override
    public void onFail(int tag, int code, String errorMsg) {

    }

    @Override
    public void onPreLoad(int tag) {

    }
}

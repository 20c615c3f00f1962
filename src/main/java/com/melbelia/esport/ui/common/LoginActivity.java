/*
 * Login screen that offers phone-and-password login and QQ, WeChat or Sina Weibo login through
 * UMengLogin. Phone login sends the two fields through PhoneLoginModel. Third-party login is a
 * chain: a platform tap records mPlatform and starts OAuth, the OAuth success keeps the open id
 * and registers it with PlatformRegisterModel, and that request's success starts
 * PlatformLoginModel with the same open id. All three models report to onSuccess and onFail, which
 * tell them apart by tag. Either successful login ends in loginSuccess, which stores the user and
 * replaces this screen with MainActivity.
 */
package com.melbelia.esport.ui.common;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melbelia.esport.R;
import com.melbelia.esport.app.AccountManager;
import com.melbelia.esport.entity.UserInfo;
import com.melbelia.esport.http.model.PhoneLoginModel;
import com.melbelia.esport.http.model.PlatformRegisterModel;
import com.melbelia.esport.http.response.LoginResponse;
import com.melbelia.esport.http.response.PlatformLoginModel;
import com.melbelia.esport.ui.main.MainActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.minolia.devframework.http.IHttpCallBack;
import com.minolia.devframework.ui.BaseActivity;
import com.minolia.youmengsharelib.UMengLogin;

import java.util.Map;

public class LoginActivity extends BaseActivity implements IHttpCallBack, UMengLogin.OauthCallBack, View.OnClickListener {

    private static final String TAG = LoginActivity.class.getSimpleName();

    private TextView tvLogin;
    private TextView tvRegister;
    private TextView tvForgetPsw;
    private EditText edtPhone;
    private EditText edtPsw;
    private LinearLayout llSinaLogin;
    private LinearLayout llQQLogin;
    private LinearLayout llWeChatLogin;

    private PhoneLoginModel mLoginModel;
    private PlatformLoginModel mPlatformLoginModel;
    private PlatformRegisterModel mPlatformRegisterModel;
    private UMengLogin mUMengLogin;
    /**
     * Set by the platform tap before OAuth starts and read when the OAuth success registers the
     * account; it is not reset afterwards.
     */
    private int mPlatform;
    /**
     * Open id from the latest OAuth success, reused for the platform login that follows
     * registration.
     */
    private String mOpenId;


    @Override
    protected void initView() {
        setTitleVisibility(false);
        tvLogin = (TextView) findView(R.id.tv_login_activity_login);
        tvRegister = (TextView) findView(R.id.tv_register_activity_login);
        tvForgetPsw = (TextView) findView(R.id.tv_forget_psw_activity_login);
        edtPhone = (EditText) findView(R.id.edt_phone_activity_login);
        edtPsw = (EditText) findView(R.id.edt_psw_activity_login);
        llSinaLogin = (LinearLayout) findView(R.id.ll_weibo_login_activity_login);
        llQQLogin = (LinearLayout) findView(R.id.ll_qq_login_activity_login);
        llWeChatLogin = (LinearLayout) findView(R.id.ll_wechat_login_activity_login);

        tvRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                startActivity(intent);
            }
        });

        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });

        llSinaLogin.setOnClickListener(this);
        llQQLogin.setOnClickListener(this);
        llWeChatLogin.setOnClickListener(this);

    }

    @Override
    protected void initData() {

        mUMengLogin = new UMengLogin(this);

        mLoginModel = new PhoneLoginModel();
        // Each model calls back into this activity, and onSuccess routes results by comparing the
        // tag argument with each model's getTag().
        mLoginModel.setHttpCallBack(this);

        mPlatformRegisterModel = new PlatformRegisterModel();
        mPlatformRegisterModel.setHttpCallBack(this);

        mPlatformLoginModel = new PlatformLoginModel();
        mPlatformLoginModel.setHttpCallBack(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Called for every request code; any filtering is left to UMengLogin.
        mUMengLogin.dealSsoHandler(requestCode, resultCode, data);
    }

    /**
     * 手机号登录
     */
    private void login() {
        // The fields are sent as typed, with no local validation.
        mLoginModel.start(edtPhone.getText().toString(), edtPsw.getText().toString());
    }

    private void loginSuccess(UserInfo userInfo) {
        // SystemClock.uptimeMillis counts milliseconds since boot, excluding deep sleep, so this
        // stamp can only be compared within the same boot.
        userInfo.setLoginTime(SystemClock.uptimeMillis());
        AccountManager.getInstance().setUpdateInfo(userInfo);
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // finish removes the login screen from the back stack, so pressing back in MainActivity
        // does not return here.
        finish();
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    public void onSuccess(int tag, Object result) {
        dismissLoadingDialog();
        // A null result ends handling once the dialog is dismissed, with no message shown.
        if (result == null) {
            return;
        }
        // Phone and platform login both answer with a LoginResponse, so they share one success
        // path.
        if (tag == mLoginModel.getTag() || tag == mPlatformLoginModel.getTag()) {
            LoginResponse response = (LoginResponse) result;
            UserInfo userInfo = response.getData();
            loginSuccess(userInfo);
        }
        if (tag == mPlatformRegisterModel.getTag()) {
            // Registration success leads straight to login with the stored open id, and the user
            // reaches MainActivity only after this second request succeeds.
            mPlatformLoginModel.start(mOpenId);
        }
    }

    @Override
    public void onFail(int tag, int code, String errorMsg) {
        dismissLoadingDialog();
        // A failure from any of the three models shows the supplied error message as is.
        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPreLoad(int tag) {
        showLoadingDialog();
    }

    @Override
    public void start(SHARE_MEDIA share_media) {
        Toast.makeText(this, "授权开始.", Toast.LENGTH_SHORT).show();
        // The dialog stays up through the OAuth flow until cancel, fail or a request callback
        // dismisses it.
        showLoadingDialog();
    }

    @Override
    public void cancel(SHARE_MEDIA share_media) {
        dismissLoadingDialog();
        Toast.makeText(this, "授权取消.", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void fail(SHARE_MEDIA share_media) {
        dismissLoadingDialog();
        Toast.makeText(this, "授权错误.", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void success(Map<String, String> info, SHARE_MEDIA share_media) {
        String niceName = info.get("nick_name");
        String iconUrl = info.get("icon_url");
        mOpenId = info.get("open_id");
        // The nickname, icon URL and recorded platform go with the open id, and keys missing from
        // info give null values.
        mPlatformRegisterModel.start(mOpenId, niceName, mPlatform, iconUrl);
    }

    @Override
    public void onClick(View v) {
        // 平台编号：2 QQ，3 微信，4 新浪微博
        switch (v.getId()) {
            case R.id.ll_wechat_login_activity_login:
                mPlatform = UserInfo.PLATFROM_WECHAT;
                mUMengLogin.doOauthVerify(this, SHARE_MEDIA.WEIXIN, this);
                break;
            case R.id.ll_qq_login_activity_login:
                mPlatform = UserInfo.PLATFROM_QQ;
                mUMengLogin.doOauthVerify(this, SHARE_MEDIA.QQ, this);
                break;
            case R.id.ll_weibo_login_activity_login:
                mPlatform = UserInfo.PLATFROM_SINA;
                mUMengLogin.doOauthVerify(this, SHARE_MEDIA.SINA, this);
                break;
        }
    }
}

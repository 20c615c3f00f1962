/*
 * Verifies a phone number by SMS, then registers and logs the user in. initData reads the phone
 * extra, starts a 60-second resend countdown, requests a code through SMSSDK and registers a
 * result handler. Tapping the login view submits the typed code. A completed submission starts the
 * register request with the typed password, and a register success starts login. A login success
 * stores the user and opens CompleteInfoActivity. Both models report to this activity's onSuccess
 * and onFail, and their tags tell them apart.
 */
package com.melbelia.esport.ui.common;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.melbelia.esport.R;
import com.melbelia.esport.app.AccountManager;
import com.melbelia.esport.entity.UserInfo;
import com.melbelia.esport.http.model.PhoneLoginModel;
import com.melbelia.esport.http.model.PhoneRegisterModel;
import com.melbelia.esport.http.response.LoginResponse;
import com.melbelia.esport.ui.main.CompleteInfoActivity;
import com.minolia.devframework.http.IHttpCallBack;
import com.minolia.devframework.ui.BaseActivity;

/**
 * 验证码页面，用于验证
 */
public class SmsCodeActivity extends BaseActivity implements IHttpCallBack {
    private static final String TAG = SmsCodeActivity.class.getSimpleName();
    public static final String EXTRA_PHONE = "extra_phone" ;
    private TextView tvLogin, tvSend, tvPhone;
    private EditText edtCode , edtPsw ;
    private String mPhone ;
    /**
     * Seconds left before the resend view is enabled again. mHandler counts it down and resets it
     * to 60 when it reaches zero.
     */
    private int mTime ;
    private PhoneRegisterModel mRegisterModel ;
    private PhoneLoginModel mLoginModel ;
    @Override
    protected void initView() {
        setTitle(R.string.title_activity_sms_code) ;
        tvPhone = (TextView) findView(R.id.tv_user_phone_activity_sms_code);
        tvLogin = (TextView) findView(R.id.tv_login_activity_sms_code);
        tvSend = (TextView) findView(R.id.tv_send_again_activity_sms_code);
        edtCode = (EditText) findView(R.id.edt_sms_code_activity_sms_code);
        edtPsw = (EditText) findView(R.id.edt_psw_activity_sms_code) ;
        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoadingDialog();
                // Only the code check happens here. Registration starts later, from the SDK
                // handler in initData, once this submission completes.
                SMSSDK.submitVerificationCode("86", mPhone, edtCode.getText().toString());
            }
        });

        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SMSSDK.getVerificationCode("86", mPhone);
                // Restarts the one-second countdown from the 60 that mTime was reset to when the
                // last countdown ended.
                mHandler.postDelayed(new TimeRunnable(),1000);
            }
        });
    }

    @Override
    protected void initData() {
        mPhone = getIntent().getStringExtra(EXTRA_PHONE) ;
        if(!TextUtils.isEmpty(mPhone)){
            tvPhone.setText(getString(R.string.register_phone,mPhone));
        }
        mTime = 60 ;
        mHandler.postDelayed(new TimeRunnable(),1000);
        SMSSDK.initSDK(this, "YOUR_SMSSDK_APP_KEY", "YOUR_SMSSDK_APP_SECRET");
        SMSSDK.getVerificationCode("86", mPhone);
        EventHandler eh = new EventHandler() {

            @Override
            public void afterEvent(int event, int result, Object data) {
                // Only a completed code submission leads on, and other completed events do
                // nothing. Any failure closes the loading dialog and prints the Throwable passed
                // as data.
                if (result == SMSSDK.RESULT_COMPLETE) {
                    //回调完成
                    if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                        Log.i(TAG, "success");
                        // Reads the password from edtPsw when the result arrives, not when login
                        // was tapped.
                        mRegisterModel.start(mPhone, edtPsw.getText().toString());

                    }
                } else {
                    dismissLoadingDialog();
                    ((Throwable) data).printStackTrace();
                    Log.i(TAG, "fail");
                }
            }
        };
        SMSSDK.registerEventHandler(eh);
        mRegisterModel = new PhoneRegisterModel();
        mRegisterModel.setHttpCallBack(this);
        mLoginModel = new PhoneLoginModel() ;
        mLoginModel.setHttpCallBack(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After onDestroy, no SDK results or countdown ticks reach this page.
        SMSSDK.unregisterAllEventHandler();;
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_sms_code;
    }

    @Override
    public void onPreLoad(int tag) {

    }

    @Override
    public void onSuccess(int tag, Object obj) {
        dismissLoadingDialog();
        // A null result only closes the dialog. Otherwise a register success chains into login,
        // and a login success ends the flow.
        if(obj!=null){
            if(tag == mRegisterModel.getTag()){
                login();
            }
            if(tag == mLoginModel.getTag()){
                LoginResponse response = (LoginResponse) obj;
                UserInfo userInfo = response.getData();
                // uptimeMillis counts from device boot, not wall-clock time.
                userInfo.setLoginTime(SystemClock.uptimeMillis());
                AccountManager.getInstance().setUpdateInfo(userInfo);
                registerSuccess();
            }
        }
    }

    @Override
    public void onFail(int tag, int status, String error) {
        dismissLoadingDialog();
        // A failed register or login request shows its error text and keeps the user on this page.
        Toast.makeText(this,error,Toast.LENGTH_SHORT).show();
    }

    /**
     * 注册成功需要完成个人信息，所以跳转完善信息页面
     */
    private void registerSuccess(){
        Intent intent = new Intent(this,CompleteInfoActivity.class) ;
        startActivity(intent);
        finish();
    }

    private void login(){
        mLoginModel.start(mPhone,edtPsw.getText().toString());
    }
    /**
     * Each message is one tick. With mTime at 60, the first tick shows 59 and reposts. The
     * sixtieth tick reaches 0, enables the resend view, restores its plain text and resets mTime
     * to 60 without reposting.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mTime -- ;
            if(mTime==0){
                tvSend.setEnabled(true);
                tvSend.setText(R.string.send_again);
                mTime = 60 ;
            }else {
                tvSend.setEnabled(false);
                tvSend.setText(getString(R.string.send_again_with_time,mTime));
                mHandler.postDelayed(new TimeRunnable(),1000);
            }
        }
    };
    /**
     * Sends an empty message after its one-second delay, so each tick runs in
     * mHandler.handleMessage.
     */
    class TimeRunnable implements Runnable{

        @Override
        public void run() {
            mHandler.sendEmptyMessage(0);
        }
    }
}

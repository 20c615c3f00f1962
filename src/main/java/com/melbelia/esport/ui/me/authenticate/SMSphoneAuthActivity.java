/*
 * Lets the user confirm a new phone number by SMS code and, once the code checks out, posts the
 * number as the user's auth phone and returns it to the caller. The send click requests a code and
 * starts a countdown, and the auth click submits the code. The SDK callback then starts the post,
 * and the success result carries the number back through setResult.
 */
package com.melbelia.esport.ui.me.authenticate;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.melbelia.esport.R;
import com.melbelia.esport.app.AccountManager;
import com.melbelia.esport.http.model.PostPersonAuthInfoModel;
import com.melbelia.esport.util.RegexValidateUtil;
import com.minolia.devframework.http.IHttpCallBack;
import com.minolia.devframework.ui.BaseActivity;

public class SMSphoneAuthActivity extends BaseActivity implements View.OnClickListener, IHttpCallBack{
	
	private TextView tv_sendagain;
	private TextView tv_auth;
	
	private EditText edit_phone;
	private EditText edit_code;
	
	private String userId;
	private String phoneNumber;
	private int time = 60;
	private Runnable countdown;
	private PostPersonAuthInfoModel postPersonAuthInfoModel;

	private EventHandler smseh;
	@Override
	protected void initView() {
		 // The SMS handler is set up before the views are found; it touches tv_auth only when a
		 // callback reports failure.
		 initSMS();
		setTitle("手机号认证");
		edit_phone = findView(R.id.edt_phonenumber_activity_smsphone);
		edit_code = findView(R.id.edt_code_activity_smsphone);
		tv_sendagain = findView(R.id.tv_send_again_activity_smsphone);
		tv_sendagain.setOnClickListener(this);
		tv_auth = findView(R.id.tv_auth_activity_smsphone);
		tv_auth.setOnClickListener(this);
	}
	private void initSMS() {
		SMSSDK.initSDK(this, "YOUR_SMSSDK_APP_KEY", "YOUR_SMSSDK_APP_SECRET");
		smseh = new EventHandler() {
			@Override
			public void afterEvent(int event, int result, Object data) {
				 if (result == SMSSDK.RESULT_COMPLETE) {//回调完成
					// On a confirmed code, only the phone number is posted for this user; the
					// other auth fields are passed as null.
					if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {//提交验证码成功
						 Log.e("sms验证成功", "验证成功");
						 //进行修改手机号的请求
						 postPersonAuthInfoModel.start(userId,phoneNumber,null,null,null,null);
					}
					else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {//获取验证码成功
						 Log.e("sms获取验证码成功", "获取验证码成功");
					}
				} else {
					((Throwable) data).printStackTrace();
					tv_auth.post(new Runnable() {
						public void run() {
				               Toast.makeText(SMSphoneAuthActivity.this, "短信验证码错误！", Toast.LENGTH_SHORT).show();
				          }
				     });
				}
			}
		};
		SMSSDK.registerEventHandler(smseh);
	}
	@Override
	protected void initData() {
		userId =  AccountManager.getInstance().getUserInfo().getUserId();
		
		postPersonAuthInfoModel = new PostPersonAuthInfoModel();
		postPersonAuthInfoModel.setHttpCallBack(this);
	}

	@Override
	protected int setContentViewId() {
		return R.layout.activity_smsphone_auth;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.tv_send_again_activity_smsphone:
			// phoneNumber is assigned only here, so the auth click submits the number from the
			// last send click, not the field's current text.
			phoneNumber = edit_phone.getText().toString();
			if (!RegexValidateUtil.checkMobileNumber(phoneNumber)) {
				Toast.makeText(SMSphoneAuthActivity.this, "手机号码格式错误！", Toast.LENGTH_SHORT).show();
				return;
			}
			SMSSDK.getVerificationCode("86", phoneNumber);
			tv_sendagain.setEnabled(false);
			// Worked example: time starts at 60, ticks show 59 down to 0, and the next tick resets
			// it to 60 and re-enables the button, about 61 seconds in all.
			daoshu();
			break;
		case R.id.tv_auth_activity_smsphone:
			String SMScode = edit_code.getText().toString();
			if ("".equals(SMScode)) {
				Toast.makeText(SMSphoneAuthActivity.this, "请输入验证码！", Toast.LENGTH_SHORT).show();
				return;
			}
            // 提交验证码进行验证
			SMSSDK.submitVerificationCode("86", phoneNumber ,SMScode);
			
			break;
			
		default:
			break;
		}
		
	}
	
	/**
	 * 60s倒计时
	 */
	private void daoshu() {
		countdown = new Runnable() {
			@Override
			public void run() {
				if (time==0) {
					time = 60;
					tv_sendagain.setEnabled(true);
					tv_sendagain.setText(getString(R.string.send_again));
				}else {
					time--;
					tv_sendagain.setText(String.format(getString(R.string.send_again_with_time), ""+time));//倒数秒数
					tv_auth.postDelayed(this, 1000);
				}
			}
		};
		// Ticks are posted to tv_auth's queue, so onDestroy can remove them with removeCallbacks.
		tv_auth.postDelayed(countdown, 1000);
	}
	

	@Override
	public void onSuccess(int tag, Object result) {
		// Any success result ends the flow: the SMS handler is unregistered, and the number is
		// returned under PersonAuthActivity.AUTHPHONE with RESULT_OK.
		SMSSDK.unregisterEventHandler(smseh);
		Intent intent = new Intent();
		intent.putExtra(PersonAuthActivity.AUTHPHONE, phoneNumber);
		setResult(RESULT_OK, intent);//将手机号传到前一页
		finish();
	}

	@Override
	public void onFail(int tag, int errorCode, String message) {
		// Posted to a view so the toast runs on the UI thread.
		tv_auth.post(new Runnable() {
			public void run() {
				Toast.makeText(SMSphoneAuthActivity.this, "手机号认证失败！", Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	public void onPreLoad(int tag) {
		
	}
	
	/**
	 * 注销短信服务
	 */
	@Override
	protected void onDestroy() {
		SMSSDK.unregisterEventHandler(smseh);
		tv_auth.removeCallbacks(countdown);
		super.onDestroy();
	}

}

/*
 * Collects a user's name, ID card number, phone number and two ID photos, checks the phone by SMS
 * code through SMSSDK, then uploads the photos and submits everything to the server. Submission is
 * a chain: the submit click validates the form and sends the code for checking, the SMS callback
 * posts to SumbitHandler, which starts both photo uploads, and each upload result lands in
 * onSuccess. Once both image URLs are set, the auth info is posted; its result stores the new
 * audit status in AccountManager and closes the screen. On open it fetches saved auth info to
 * pre-fill the form, and statuses 2 and 3 lock editing so that only the change-phone path remains,
 * which returns a new number through onActivityResult.
 */
package com.melbelia.esport.ui.me.authenticate;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.melbelia.esport.R;
import com.melbelia.esport.app.AccountManager;
import com.melbelia.esport.common.PageConstant;
import com.melbelia.esport.entity.ImageInfo;
import com.melbelia.esport.entity.PersonAuthInfo;
import com.melbelia.esport.http.model.GetPersonAuthInfoModel;
import com.melbelia.esport.http.model.PostPersonAuthInfoModel;
import com.melbelia.esport.http.model.UploadFileModel;
import com.melbelia.esport.http.response.GetPersonAuthInfoRespone;
import com.melbelia.esport.http.response.UploadImageResponse;
import com.melbelia.esport.util.RegexValidateUtil;
import com.minolia.devframework.http.IHttpCallBack;
import com.minolia.devframework.ui.BaseActivity;
import com.minolia.devframework.ui.photopick.SelectPictureActivity;
import com.minolia.devframework.utils.ImageUtil;
import com.minolia.devframework.utils.ToastUtil;

import java.io.File;
import java.util.List;

/**
 * 个人认证
 */
public class PersonAuthActivity extends BaseActivity implements View.OnClickListener, IHttpCallBack {
    // request code：更换手机号
    private static final int TOSMSPHONEAUTH = 0;
    // request code
    private static final int REQUEST_IDPHOTO1 = 1;
    private static final int REQUEST_IDPHOTO2 = 2;
    // intent_key
    public static final String AUTHPHONE = "authPhone";
    // view
    private TextView tv_sendsms;
    private TextView tv_submit;
    private TextView tv_changephone;

    private EditText edit_name;
    private EditText edit_idcard;
    private EditText edit_phonenumber;
    private EditText edit_smscode;

    private RelativeLayout layout_smscode;

    private ImageView image_idphoto1;
    private ImageView image_idphoto2;

    //短信重发倒计时（秒）
    private int smsTime = 60;
    //是否注销短信
    private boolean isUnregisterSMS;
    //获取个人认证信息模块
    private GetPersonAuthInfoModel personAuthInfoModel;
    //提交个人认证信息模块
    private PostPersonAuthInfoModel postPersonAuthInfoModel;
    //身份证图片上传模块
    private UploadFileModel mId1UploadFileModel, mId2UploadFileModel;
    // 短信验证状态
    private EventHandler autheh;
    // 认证状态
    private int auditStatus;
    /**
     * Current user's id, read from AccountManager in initGetAuthInfo and reused for both the fetch
     * and the final post.
     */
    private String userId;
    // 提交认证信息
    private String phonenumber;
    /**
     * Filled by isCanSubmit from the form and read later in onSuccess when the post starts, so the
     * submitted values are those from the last submit click.
     */
    private String name;
    private String idCardNumber;

    /**
     * Server URLs of the uploaded photos; both are cleared before each upload round, and the auth
     * info is posted only once both are non-null again.
     */
    private String photo1url;
    /**
     * Set after the first failure toast of a submit attempt, so two failing uploads show a single
     * message; cleared when a new upload round starts.
     */
    private boolean mFailShown;
    private String photo2url;
    /**
     * Local file paths of the chosen ID photos; both must be non-empty before the SMS code is
     * submitted, and SumbitHandler uploads these files.
     */
    private String loaclphotoUrl1;
    private String loaclphotoUrl2;

    /**
     * Both handlers are created with the activity on the main thread, so their messages run there;
     * countdown updates and upload starts from the SMS callback go through them.
     */
    private TimeHandler timeHandler = new TimeHandler();
    private SumbitHandler sumbitHandler = new SumbitHandler();

    @Override
    protected void initView() {
        setTitle(R.string.person_auth_title);

        tv_sendsms = findView(R.id.person_auth_tv_sendsms);
        tv_changephone = findView(R.id.person_auth_tv_changephone);
        tv_changephone.setOnClickListener(this);
        tv_sendsms.setOnClickListener(this);
        tv_submit = findView(R.id.person_auth_tv_submit);
        tv_submit.setOnClickListener(this);
        findView(R.id.person_auth_layout_photo1).setOnClickListener(this);
        findView(R.id.person_auth_layout_photo2).setOnClickListener(this);

        edit_name = findView(R.id.preson_auth_edit_name);
        edit_idcard = findView(R.id.preson_auth_edit_idcard);
        edit_phonenumber = findView(R.id.preson_auth_edit_phonenumber);
        edit_smscode = findView(R.id.person_auth_edit_smscode);

        layout_smscode = findView(R.id.person_auth_layout_smscode);

        image_idphoto1 = findView(R.id.person_auth_image_photo1);
        image_idphoto2 = findView(R.id.person_auth_image_photo2);

    }

    @Override
    protected void initData() {
        // The status comes from the cached user info, not from the fetched auth info, and it
        // decides both the lock below and whether onSuccess pre-fills the form.
        auditStatus = AccountManager.getInstance().getUserInfo().getAuditStatus();
        // 认证状态为2或3时锁定编辑
        if (auditStatus == 2 || auditStatus == 3) {
            // Hides submit and the SMS code row and disables the text fields, leaving only the
            // change-phone action visible.
            changeUIstate();
        }

        // The fetch starts before the post model exists; its result arrives later through
        // onSuccess.
        initGetAuthInfo();
        initPostAuthInfo();

        // Two separate upload models give two distinct tags, which is how onSuccess tells the
        // front and back photo results apart.
        mId1UploadFileModel = new UploadFileModel();
        mId1UploadFileModel.setHttpCallBack(this);
        mId2UploadFileModel = new UploadFileModel();
        mId2UploadFileModel.setHttpCallBack(this);
        initSMS();
    }

    private void initSMS() {
        // The SDK is initialised before the event handler is registered, so code requests and
        // checks from this screen report back to autheh.
        SMSSDK.initSDK(this, "YOUR_SMSSDK_APP_KEY", "YOUR_SMSSDK_APP_SECRET");
        autheh = new EventHandler() {
            @Override
            public void afterEvent(int event, int result, Object data) {
                // A completed submit event means the code matched; the upload chain then starts
                // through sumbitHandler rather than inside this callback.
                if (result == SMSSDK.RESULT_COMPLETE) {// 回调完成
                    if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {// 提交验证码成功
                        Log.e("验证成功", "验证成功");
                        sumbitHandler.post(new SumbitRunnable());
                    } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {// 获取验证码成功
                        Log.e("获取验证码成功", "获取验证码成功");
                    }
                } else {
                    ((Throwable) data).printStackTrace();
                    tv_changephone.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(PersonAuthActivity.this, "短信验证码错误！", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        };
        // Registered once here; onStop unregisters it when isUnregisterSMS is set, and onDestroy
        // always unregisters it.
        SMSSDK.registerEventHandler(autheh);
    }

    /**
     * 提交认证信息初始化
     */
    private void initPostAuthInfo() {
        postPersonAuthInfoModel = new PostPersonAuthInfoModel();
        postPersonAuthInfoModel.setHttpCallBack(this);
    }

    /**
     * 获取一次个人认证信息
     */
    private void initGetAuthInfo() {
        userId = AccountManager.getInstance().getUserInfo().getUserId();
        personAuthInfoModel = new GetPersonAuthInfoModel();
        personAuthInfoModel.setHttpCallBack(this);
        personAuthInfoModel.start(userId);
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_person_auth;
    }

    @Override
    public void onClick(View v) {
        // The phone field is read on every click, so both the send branch and the submit branch
        // see its current text.
        phonenumber = edit_phonenumber.getText().toString();
        switch (v.getId()) {
            case R.id.person_auth_tv_submit:
                // This only validates the form; the actual submission continues asynchronously
                // from the SMS callback once the code is confirmed.
                isCanSubmit();

                break;
            // 换手机
            case R.id.person_auth_tv_changephone:
                // Marks the handler to be unregistered in onStop while SMSphoneAuthActivity is in
                // front.
                isUnregisterSMS = true;
                Intent intent = new Intent(PersonAuthActivity.this, SMSphoneAuthActivity.class);
                startActivityForResult(intent, TOSMSPHONEAUTH);
                break;
            case R.id.person_auth_tv_sendsms:
                // An empty or badly formatted number only shows a toast and leaves the send button
                // enabled.
                if ("".equals(phonenumber) || !RegexValidateUtil.checkMobileNumber(phonenumber)) {
                    Toast.makeText(PersonAuthActivity.this, "请输入正确的手机号！", Toast.LENGTH_SHORT).show();
                    break;
                }
                // The button stays disabled until TimeHandler's countdown reaches zero; the first
                // tick runs one second later.
                tv_sendsms.setEnabled(false);
                timeHandler.postDelayed(new TimeRunnable(), 1000);
                // Requests a code for this number with country code "86"; the result comes back
                // through autheh.
                SMSSDK.getVerificationCode("86", phonenumber);

                break;
            case R.id.person_auth_layout_photo1:
                Intent photo1 = new Intent(PersonAuthActivity.this, SelectPictureActivity.class);
                // The picker is asked for at most one picture; onActivityResult stores its path
                // under REQUEST_IDPHOTO1.
                photo1.putExtra("intent_max_num", 1);
                startActivityForResult(photo1, REQUEST_IDPHOTO1);
                break;
            case R.id.person_auth_layout_photo2:
                Intent photo2 = new Intent(PersonAuthActivity.this, SelectPictureActivity.class);
                photo2.putExtra("intent_max_num", 1);
                startActivityForResult(photo2, REQUEST_IDPHOTO2);
                break;
        }
    }

    /**
     * 是否可以提交控制
     */
    private void isCanSubmit() {
        // Checks run in a fixed order and stop at the first failure: phone, name, ID number, SMS
        // code, then both photos; each failure only shows a toast.
        name = edit_name.getText().toString();
        idCardNumber = edit_idcard.getText().toString();
        String SMScode = edit_smscode.getText().toString();

        if ("".equals(phonenumber) || !RegexValidateUtil.checkMobileNumber(phonenumber)) {
            Toast.makeText(PersonAuthActivity.this, "请输入正确的手机格式", Toast.LENGTH_SHORT).show();
        } else if ("".equals(name)) {
            Toast.makeText(PersonAuthActivity.this, "请输入姓名", Toast.LENGTH_SHORT).show();
        } else if ("".equals(idCardNumber)) {
            Toast.makeText(PersonAuthActivity.this, "请输入身份证号", Toast.LENGTH_SHORT).show();
        } else if ("".equals(SMScode)) {
            Toast.makeText(PersonAuthActivity.this, "请输入短信验证码", Toast.LENGTH_SHORT).show();
        } else {
            if (TextUtils.isEmpty(loaclphotoUrl1) || TextUtils.isEmpty(loaclphotoUrl2)) {
                Toast.makeText(PersonAuthActivity.this, "请选择图片", Toast.LENGTH_SHORT).show();
            } else {
                // Only the code is submitted here; the uploads and the post follow in autheh and
                // SumbitHandler.
                SMSSDK.submitVerificationCode("86", phonenumber, SMScode);
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so the current phone number and photos stay as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 更换手机号返回
                case TOSMSPHONEAUTH:
                    if (data != null) {
                        String phone = data.getStringExtra(AUTHPHONE);
                        // The number confirmed on the change-phone screen replaces the field's
                        // text.
                        edit_phonenumber.setText(phone);
                    }
                    break;
                // 选择照片1
                case REQUEST_IDPHOTO1:
                    if (data != null) {
                        // The picker returns a list of local paths; if several came back, the loop
                        // leaves the last one shown and stored.
                        List<String> list = (List<String>) data.getSerializableExtra("intent_selected_picture");
                        if (list != null && list.size() != 0) {
                            for (String imageUrl : list) {
                                image_idphoto1.setVisibility(View.VISIBLE);
                                findView(R.id.person_auth_tv_photo1).setVisibility(View.GONE);
                                ImageUtil.displayImage(image_idphoto1, "file://" + imageUrl);
                                loaclphotoUrl1 = imageUrl;
                            }
                        }
                    }
                    break;
                case REQUEST_IDPHOTO2:
                    if (data != null) {
                        List<String> list = (List<String>) data.getSerializableExtra("intent_selected_picture");
                        if (list != null && list.size() != 0) {
                            for (String imageUrl : list) {
                                image_idphoto2.setVisibility(View.VISIBLE);
                                findView(R.id.person_auth_tv_photo2).setVisibility(View.GONE);
                                ImageUtil.displayImage(image_idphoto2, "file://" + imageUrl);
                                loaclphotoUrl2 = imageUrl;
                            }
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onSuccess(int tag, Object result) {
        // Responses are told apart by comparing the tag with each model's tag; a null result is
        // ignored.
        if (result != null) {
            // 获取一次个人认证信息
            if ((tag == personAuthInfoModel.getTag())) {
                GetPersonAuthInfoRespone personAuthInfo = (GetPersonAuthInfoRespone) result;
                PersonAuthInfo data = personAuthInfo.getData();
                // The form is pre-filled only when the server's status is neither null nor the
                // text "null" and the locally cached status is not 1 or 4.
                if (data.getAuditStatus() != null && !"null".equals(data.getAuditStatus())) {
                    // 认证状态为1或4时不回显已提交的信息
                    if (auditStatus == 1 || auditStatus == 4) {
                        return;
                    } else {
                        edit_name.setText(data.getIdentityName());
                        edit_idcard.setText(data.getIdentityNumber());
                        edit_phonenumber.setText(data.getPhoneNumber());

                        // The pre-filled photos are server images, so loaclphotoUrl1 and
                        // loaclphotoUrl2 stay empty until new pictures are picked.
                        ImageUtil.displayImage(image_idphoto1, data.getIdentityPicture1());
                        ImageUtil.displayImage(image_idphoto2, data.getIdentityPicture2());
                        image_idphoto1.setVisibility(View.VISIBLE);
                        image_idphoto2.setVisibility(View.VISIBLE);
                        image_idphoto1.setOnClickListener(this);
                        image_idphoto2.setOnClickListener(this);
                    }
                }
            }
            // 提交认证信息
            if (tag == postPersonAuthInfoModel.getTag()) {
                GetPersonAuthInfoRespone personAuthInfo = (GetPersonAuthInfoRespone) result;
                PersonAuthInfo data = personAuthInfo.getData();
                // The status returned by the server replaces both the local field and the cached
                // user info before the screen closes.
                auditStatus = data.getAuditStatus();
                AccountManager.getInstance().getUserInfo().setAuditStatus(auditStatus);
                Toast.makeText(PersonAuthActivity.this, "提交成功！", Toast.LENGTH_SHORT).show();
                finish();
            }
            else {
                // 图片上传结果回调
                if (tag == mId1UploadFileModel.getTag()) {
                    ToastUtil.showLong(PersonAuthActivity.this, "身份证正面上传成功！");
                    UploadImageResponse response = (UploadImageResponse) result;
                    ImageInfo data = response.getData();
                    photo1url = data.getSmallImageUrl();
                } else if (tag == mId2UploadFileModel.getTag()) {
                    ToastUtil.showLong(PersonAuthActivity.this, "身份证反面上传成功！");
                    UploadImageResponse response = (UploadImageResponse) result;
                    ImageInfo data = response.getData();
                    photo2url = data.getSmallImageUrl();
                }
                // 图片都上传成功
                // 提交认证信息
                if (photo1url != null && photo2url != null) {
                    // Sends the form values captured in isCanSubmit together with the two uploaded
                    // image URLs.
                    postPersonAuthInfoModel.start(userId, phonenumber, idCardNumber, photo1url, photo2url, name);
                }
            }

        }
    }

    /**
     * 锁定认证信息编辑，只允许更换手机号
     */
    private void changeUIstate() {
        tv_submit.setVisibility(View.GONE);
        layout_smscode.setVisibility(View.GONE);
        tv_changephone.setVisibility(View.VISIBLE);

        edit_name.setEnabled(false);
        edit_idcard.setEnabled(false);
        // The phone field is disabled too; a new number can only come back from the change-phone
        // screen.
        edit_phonenumber.setEnabled(false);
    }

    @Override
    public void onFail(int tag, int errorCode, String message) {
        // Failures of the initial fetch stay silent; any other failure shows one toast until the
        // next upload round resets mFailShown.
        if (tag != personAuthInfoModel.getTag() && !mFailShown) {
            mFailShown = true;
            Toast.makeText(PersonAuthActivity.this, "提交失败，请重试！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPreLoad(int tag) {

    }

    /**
     * 需要时注销短信回调
     */
    @Override
    protected void onStop() {
        // Unregisters only when leaving for the change-phone screen or finishing, and clears the
        // flag so this happens once per such event.
        if (isUnregisterSMS) {
            isUnregisterSMS = false;
            SMSSDK.unregisterEventHandler(autheh);
        }
        super.onStop();
    }

    @Override
    public void finish() {
        // Setting the flag before finishing lets onStop unregister the SMS handler.
        isUnregisterSMS = true;
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Also drops any pending countdown ticks, so TimeHandler stops updating the button after
        // destruction.
        SMSSDK.unregisterEventHandler(autheh);
        timeHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 短信验证通过后开始上传身份证图片
     */
    class SumbitRunnable implements Runnable {
        @Override
        public void run() {
            // Hands the upload start to SumbitHandler's message queue.
            sumbitHandler.sendEmptyMessage(0);
        }
    }

    class SumbitHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Resetting the URLs and the failure flag makes each submit attempt start a fresh pair
            // of uploads that must both succeed again.
            mFailShown = false;
            photo1url = null;
            photo2url = null;
            // Both uploads run in parallel and report to onSuccess or onFail with their own tags.
            mId1UploadFileModel.start(PageConstant.PAGE_DYMAIC, new File(loaclphotoUrl1));
            mId2UploadFileModel.start(PageConstant.PAGE_DYMAIC, new File(loaclphotoUrl2));
        }
    }

    class TimeRunnable implements Runnable {
        @Override
        public void run() {
            timeHandler.sendEmptyMessage(0);
        }
    }

    class TimeHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Worked example: the first tick turns 60 into 59 and shows 59, and the sixtieth tick
            // turns 1 into 0, re-enables the button, shows the resend text and resets to 60, so
            // the wait is about 60 seconds.
            smsTime--;
            if (smsTime == 0) {
                tv_sendsms.setEnabled(true);
                tv_sendsms.setText("重新发送");
                smsTime = 60;
                tv_sendsms.setEnabled(true);
            } else {
                tv_sendsms.setEnabled(false);
                tv_sendsms.setText(String.format(getString(R.string.send_again_with_time), "" + smsTime));//倒数秒数
                // Each tick schedules the next one a second later; the chain stops only when the
                // count reaches zero or onDestroy removes pending callbacks.
                timeHandler.postDelayed(new TimeRunnable(), 1000);
            }
        }
    }
}

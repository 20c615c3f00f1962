/*
 * Settings screen that handles push on/off, a quiet-mode time window, version checking, cache
 * clearing, sharing, navigation to sub-pages and logout. Quiet-mode hours live in two text views
 * as "HH:00", and each view's tag holds its hour part. The +/- buttons read the tag, write the new
 * text, refresh the tags and then call setPushTime. setPushTime applies the window to JPush and
 * stores both times in shared preferences. Whether quiet mode is on is stored only in onStop.
 * Sub-pages open SettingActivityOther with a title resource and a page constant, and the version
 * check reports through the HTTP callbacks.
 */
package com.melbelia.esport.ui.me.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.melbelia.esport.R;
import com.melbelia.esport.app.AccountManager;
import com.melbelia.esport.common.SharePreferenceManager;
import com.melbelia.esport.http.model.CheckUpdateModel;
import com.melbelia.esport.http.response.VersionResponse;
import com.melbelia.esport.ui.common.LoginActivity;
import com.minolia.devframework.http.IHttpCallBack;
import com.minolia.devframework.ui.BaseActivity;
import com.minolia.devframework.utils.ImageUtil;
import com.minolia.devframework.utils.ToastUtil;
import com.minolia.youmengsharelib.UMengShare;

public class SettingActivity extends BaseActivity implements View.OnClickListener,IHttpCallBack{

    private TextView mVersionValue;
    private TextView mCacheVaule;
    /**
     * The text shows the hour as "HH:00". The tag, set by setQuietModeTextViewTag, holds the hour
     * string that the +/- buttons step from.
     */
    private TextView mQuietModeStartTime;
    private TextView mQuietModeEndTime;
    private CheckBox mPushNotifyCheck;
    private CheckBox mQuietModeCheck;
    private ImageView mQuietModeStartTimeAdd;
    private ImageView mQuietModeStartTimeSub;
    private ImageView mQuietModeEndTimeAdd;
    private ImageView mQuietModeEndTimeSub;
    private RelativeLayout mQuietModeLayout;
    /**
     * Created in initData; onClick and onSuccess depend on it.
     */
    private CheckUpdateModel mCheckUpdateModel;
    private UMengShare mUMengShare;
    @Override
    protected void initView() {
        setTitle(R.string.setting);
        // Every row sends its clicks to this activity's onClick, which branches on the view id.
        setOnClickListenerForView(R.id.rl_clear_cache_activity_settings);
        setOnClickListenerForView(R.id.rl_check_version_activity_settings);
        setOnClickListenerForView(R.id.rl_black_list_activity_settings);
        setOnClickListenerForView(R.id.rl_push_notify_activity_settings);
        setOnClickListenerForView(R.id.rl_quiet_mode_activity_settings);
        setOnClickListenerForView(R.id.rl_bussiness_cooperation_activity_settings);
        setOnClickListenerForView(R.id.rl_feedback_activity_settings);
        setOnClickListenerForView(R.id.rl_user_help_activity_settings);
        setOnClickListenerForView(R.id.rl_about_melbelia_activity_settings);
        setOnClickListenerForView(R.id.tv_quit_login_actiivty_settings);
        setOnClickListenerForView(R.id.iv_quiet_mode_start_add_activity_settings);
        setOnClickListenerForView(R.id.iv_quiet_mode_start_sub_activity_settings);
        setOnClickListenerForView(R.id.iv_quiet_mode_end_add_activity_settings);
        setOnClickListenerForView(R.id.iv_quiet_mode_end_sub_activity_settings);
        setOnClickListenerForView(R.id.rl_share_melbelia_activity_settings);
        this.mQuietModeLayout = (RelativeLayout) findView(R.id.rl_quiet_mode_start_end_activity_settings);
        this.mVersionValue = (TextView)findView(R.id.tv_check_version_activity_settings);
        this.mCacheVaule = (TextView)findView(R.id.tv_clear_cache_activity_settings);
        this.mQuietModeStartTime = (TextView)findView(R.id.tv_quiet_mode_start_time_activity_settings);
        this.mQuietModeEndTime = (TextView)findView(R.id.tv_quiet_mode_end_time_activity_settings);
        this.mPushNotifyCheck = (CheckBox)findView(R.id.cb_push_notify_activity_settings);
        this.mPushNotifyCheck.setFocusable(false);

        this.mQuietModeCheck = (CheckBox)findView(R.id.cb_quiet_mode_activity_settings);
        this.mQuietModeCheck.setFocusable(false);

        this.mQuietModeStartTimeAdd = (ImageView)findView(R.id.iv_quiet_mode_start_add_activity_settings);
        this.mQuietModeStartTimeSub = (ImageView)findView(R.id.iv_quiet_mode_start_sub_activity_settings);
        this.mQuietModeEndTimeAdd = (ImageView)findView(R.id.iv_quiet_mode_end_add_activity_settings);
        this.mQuietModeEndTimeSub = (ImageView)findView(R.id.iv_quiet_mode_end_sub_activity_settings);
        this.mQuietModeStartTimeAdd.setOnClickListener(this);
        this.mQuietModeStartTimeSub.setOnClickListener(this);
        this.mQuietModeEndTimeAdd.setOnClickListener(this);
        this.mQuietModeEndTimeSub.setOnClickListener(this);

        // The checkbox starts in the same state as JPush: checked unless push has been stopped for
        // this app.
        this.mPushNotifyCheck.setChecked(!JPushInterface.isPushStopped(this.getApplicationContext()));

        this.mPushNotifyCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The box is disabled around the JPush call and enabled again once the call
                // returns, all inside this listener.
                SettingActivity.this.mPushNotifyCheck.setEnabled(false);
                if(b) {
                    JPushInterface.resumePush(SettingActivity.this.getApplicationContext());
                }else{
                    JPushInterface.stopPush(SettingActivity.this.getApplicationContext());
                }
                SettingActivity.this.mPushNotifyCheck.setEnabled(true);
            }
        });

        this.mQuietModeCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Turning quiet mode off hides the hour controls and still calls setPushTime,
                // which then sends the full 0–23 range and not the shown hours.
                SettingActivity.this.mQuietModeLayout.setVisibility( b ? View.VISIBLE : View.GONE );
                SettingActivity.this.setPushTime();
            }
        });

        // Called here only to fill in the version label; the version code it returns is not used.
        checkVersion();

        // With nothing stored, quiet mode defaults to on, from 23:00 to 08:00.
        String startTime = (String) SharePreferenceManager.getSharePreferenceValue("setting", "setting_start_time", "23:00");
        String endTime = (String) SharePreferenceManager.getSharePreferenceValue("setting", "setting_end_time", "08:00");
        boolean silence = ((Boolean) SharePreferenceManager.getSharePreferenceValue("setting", "setting_silence", true)).booleanValue();
        // The times are shown first: the listener is already attached, so setChecked also updates
        // the panel's visibility and pushes the stored window through setPushTime, which reads
        // them. initData sets the visibility again explicitly either way.
        this.mQuietModeStartTime.setText(startTime);
        this.mQuietModeEndTime.setText(endTime);
        this.mQuietModeCheck.setChecked(silence);

    }

    /**
     * Returns the installed versionCode, or -1 if the package lookup fails; the label then stays
     * unset. It also writes the label as "v" plus versionName, e.g. "v1.2".
     */
    private int checkVersion() {
        PackageManager pm = getPackageManager();
        int currentVersion = -1;
        try {
            PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
            mVersionValue.setText("v" + pi.versionName);
            currentVersion = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return currentVersion;
    }


    private void setOnClickListenerForView (int id) {
        findView(id).setOnClickListener(this);
    }

    /**
     * The tag is the text before the first colon, e.g. "08:00" gives "08". getText().toString()
     * never returns null, so both tags are always set.
     */
    private void setQuietModeTextViewTag() {
        String textStart = this.mQuietModeStartTime.getText().toString();
        String textEnd = this.mQuietModeEndTime.getText().toString();
        if(textStart != null) {
            this.mQuietModeStartTime.setTag(textStart.split(":")[0]);
        }
        if(textEnd !=null) {
            this.mQuietModeEndTime.setTag(textEnd.split(":")[0]);
        }
    }

    /**
     * Steps the hour in a 24-hour cycle. Tag "23" with add gives 0, shown as "00:00"; tag "00"
     * with subtract gives 23. An empty or missing tag counts as "00", and a tag that is not a
     * number makes parseInt throw.
     */
    private void updateTextForQuietMode(TextView view,boolean isAdd) {
        String value = ((String)view.getTag());
        if(value == null || value.trim().length() == 0) {
            value = "00";
        }
        int valueInt = Integer.parseInt(value);
        if(isAdd) {
            if (valueInt < 23) {
               valueInt++;
            } else {
                valueInt = 0;
            }
        }else{
            if(valueInt > 0) {
                valueInt--;
            }else{
                valueInt = 23;
            }
        }
        // Hours below 10 are padded, e.g. 7 becomes "07:00", so the text keeps the "HH:00" form
        // that the tag split and setPushTime parse.
        if(valueInt<10){
            view.setText("0"+valueInt+":00");
        }else{
            view.setText(valueInt+":00");
        }
        // The tags are refreshed from the new text before the window is applied, so the next click
        // steps from the hour now shown.
        setQuietModeTextViewTag();
        this.setPushTime();
    }

    @Override
    protected void initData() {
        // Tags are taken from the times loaded in initView; until they are set, a +/- click would
        // fall back to hour 0.
        setQuietModeTextViewTag();
        if(this.mQuietModeCheck.isChecked()) {
            this.mQuietModeLayout.setVisibility(View.VISIBLE);
        }else{
            this.mQuietModeLayout.setVisibility(View.GONE);
        }
        // The update model and share helper used by onClick, onSuccess and onActivityResult are
        // created here.
        this.mCheckUpdateModel = new CheckUpdateModel();
        this.mCheckUpdateModel.setHttpCallBack(this);
        this.mUMengShare = new UMengShare(this);
    }

    /**
     * Sends the quiet window to JPush in whole hours. With quiet mode on and "23:00"/"08:00"
     * shown, this is setSilenceTime(23,0,8,0); with it off, it is always 0,0 to 23,0. Both texts
     * are saved either way.
     */
    private void setPushTime() {
        String textStart = this.mQuietModeStartTime.getText().toString();
        String textEnd = this.mQuietModeEndTime.getText().toString();
        int startHour = 0;
        int endHour = 23;
        if(this.mQuietModeCheck.isChecked())    {
            startHour = Integer.parseInt(textStart.split(":")[0]);
            endHour = Integer.parseInt(textEnd.split(":")[0]);
        }

        JPushInterface.setSilenceTime(this.getApplicationContext(),startHour,0,endHour,0);

        SharePreferenceManager.saveBatchSharedPreference("setting", "setting_start_time", textStart);
        SharePreferenceManager.saveBatchSharedPreference("setting", "setting_end_time", textEnd);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result goes to the share helper after the superclass has handled it.
        this.mUMengShare.dealSsoHandler(requestCode,resultCode,data);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only the on/off flag is saved here; the times were already saved on each change by
        // setPushTime.
        SharePreferenceManager.saveBatchSharedPreference("setting", "setting_silence", Boolean.valueOf(this.mQuietModeCheck.isChecked()));
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_settings;
    }

    @Override
    public void onClick(View view) {
        // Only the navigation cases set the intent; it is started once after the switch, and cases
        // handled in place leave it null.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.rl_check_version_activity_settings:
                this.mCheckUpdateModel.start();
                break;
            case R.id.rl_clear_cache_activity_settings:
                // The toast shows as soon as cleanCache returns.
                ImageUtil.cleanCache();//执行清除缓存业务

                ToastUtil.showShort(this,"清理完毕");
                break;
            case R.id.rl_black_list_activity_settings:
                // SettingActivityOther chooses its content from the "page" constant and its title
                // from the "title" string resource id.
                intent = new Intent(this,SettingActivityOther.class);
                intent.putExtra("title",R.string.black_list);
                intent.putExtra("page",SettingActivityOther.PAGE_BLACK_LIST);
                break;

            case R.id.rl_push_notify_activity_settings:
                // setChecked runs the checkbox's listener, so tapping the row does the same as
                // tapping the box itself.
                this.mPushNotifyCheck.setChecked(!this.mPushNotifyCheck.isChecked());
                break;
            case R.id.rl_quiet_mode_activity_settings:
                // The quiet-mode listener fires here too, so the hour panel and the JPush window
                // change together.
                this.mQuietModeCheck.setChecked(!this.mQuietModeCheck.isChecked());
                break;

            case R.id.iv_quiet_mode_start_add_activity_settings:
                updateTextForQuietMode(this.mQuietModeStartTime,true);
                break;

            case R.id.iv_quiet_mode_start_sub_activity_settings:
                updateTextForQuietMode(this.mQuietModeStartTime,false);
                break;

            case R.id.iv_quiet_mode_end_add_activity_settings:
                updateTextForQuietMode(this.mQuietModeEndTime,true);
                break;

            case R.id.iv_quiet_mode_end_sub_activity_settings:
                updateTextForQuietMode(this.mQuietModeEndTime,false);
                break;

            case R.id.rl_bussiness_cooperation_activity_settings:
                intent = new Intent(this,SettingActivityOther.class);
                intent.putExtra("title",R.string.bussiness_coop);
                intent.putExtra("page",SettingActivityOther.PAGE_BUSSINESS_COOP);
                break;
            case R.id.rl_feedback_activity_settings:
                intent = new Intent(this,SettingActivityOther.class);
                intent.putExtra("title",R.string.feedback_and_sugguestion);
                intent.putExtra("page",SettingActivityOther.PAGE_FEEDBACK);
                break;
            case R.id.rl_share_melbelia_activity_settings:
                // Shares a fixed promotional text with the launcher icon as its image.
                mUMengShare.share(this,"召集小伙伴们去踢场！TCA篮球赛事联盟，与高校球队，企业球队，草根球队一决高下",R.mipmap.ic_launcher);
                break;

            case R.id.rl_about_melbelia_activity_settings:
                intent = new Intent(this,SettingActivityOther.class);
                intent.putExtra("title",R.string.about_le_share);
                intent.putExtra("page",SettingActivityOther.PAGE_ABOUT_E_SPORT);
                break;
            case R.id.tv_quit_login_actiivty_settings:
                // Logout only happens on the positive button; the negative button has no listener
                // and just closes the dialog.
                final AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.dialogStyle);
                builder.setTitle("提示").setMessage("确定退出登录？").setNegativeButton("取消",null).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The push alias is cleared, the account logged out and the login screen
                        // started before this activity finishes. The "action_exit" broadcast is
                        // sent last, to any receivers registered for that action.
                        JPushInterface.setAlias(SettingActivity.this,"",null);
                        AccountManager.getInstance().logout();//注销登陆
                        SettingActivity.this.startActivity(new Intent(SettingActivity.this,LoginActivity.class));
                        SettingActivity.this.finish();
                        SettingActivity.this.sendBroadcast(new Intent("action_exit"));

                    }
                }).create().show();
                break;
        }
        if(intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public void onSuccess(int tag, Object result) {
        // onPreLoad shows the loading dialog, and both callbacks dismiss it.
        dismissLoadingDialog();
        if(tag == this.mCheckUpdateModel.getTag()) {
            VersionResponse response = (VersionResponse)result;
            // The installed version is read again at reply time and compared by equality with the
            // server's version code.
            int currentVersion = this.checkVersion();
            // When the version is -1, no message shows. Any mismatch with the server version, not
            // only a higher one, counts as new and opens the download page in the stock browser
            // component, or in any browser when that component is missing.
            if (currentVersion != -1) {
                if (currentVersion == response.getData().getVersion()) {
                    ToastUtil.showLong(this,R.string.is_the_last_version);
                } else {
                    ToastUtil.showLong(this,R.string.found_new_version);
                    Intent intent= new Intent(Intent.ACTION_VIEW,Uri.parse("http://www.app-site.example"));
                    intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
                    if (intent.resolveActivity(getPackageManager()) == null) {
                        intent.setComponent(null);
                    }
                    startActivity(intent);
                }
            }
        }
    }

    @Override
    public void onFail(int tag, int code, String errorMsg) {
        // Any failure, whatever its tag, hides the loader and shows the message it carries.
        dismissLoadingDialog();
        ToastUtil.showShort(this,errorMsg);
    }

    @Override
    public void onPreLoad(int tag) {
        showLoadingDialog();
    }
}

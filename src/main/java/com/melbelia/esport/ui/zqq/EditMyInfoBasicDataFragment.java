/*
 * Lets the signed-in user edit their profile: name, sex, birthday and age, height, weight,
 * hometown, area, signature, hobbies, avatar and verification state. All changes go to the server
 * in one update. initView binds the rows and builds the pickers. initData fills the labels from
 * the cached account object and starts a profile fetch, whose result refills the fields and that
 * cached object through onSuccess. Each picker or dialog queues its field in mUpdateDataMap
 * through updateUserData(key, value), and most also write the value into mPerson and the account
 * object. The host calls the public updateUserData() to add text-field edits and send the map, or
 * to close the activity when only userId is queued.
 */
package com.melbelia.esport.ui.zqq;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.CityPopupWindow;
import com.bigkoo.pickerview.NumberPopupWindow;
import com.bigkoo.pickerview.TimePopupWindow;
import com.melbelia.esport.R;
import com.melbelia.esport.app.AccountManager;
import com.melbelia.esport.common.PageConstant;
import com.melbelia.esport.entity.Person;
import com.melbelia.esport.entity.UserInfo;
import com.melbelia.esport.http.model.GetUserInfoModel;
import com.melbelia.esport.http.model.UpdateUserInfoModel;
import com.melbelia.esport.http.model.UploadFileModel;
import com.melbelia.esport.http.response.EditUserInfoResponse;
import com.melbelia.esport.http.response.PersonByIdResponse;
import com.melbelia.esport.http.response.UploadImageResponse;
import com.melbelia.esport.ui.main.MainMeFragment;
import com.melbelia.esport.ui.me.ChooseMyHobbyActivity;
import com.melbelia.esport.ui.me.authenticate.PersonAuthActivity;
import com.minolia.devframework.http.IHttpCallBack;
import com.minolia.devframework.ui.BaseFragment;
import com.minolia.devframework.ui.photopick.SelectPictureActivity;
import com.minolia.devframework.utils.BitmapUtil;
import com.minolia.devframework.utils.ImageUtil;
import com.minolia.devframework.utils.LogUtil;
import com.minolia.devframework.utils.ToastUtil;

import io.rong.imkit.RongIM;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 *修改个人信息-编辑基本数据
 */

public class EditMyInfoBasicDataFragment extends BaseFragment implements
        View.OnClickListener, IHttpCallBack {

    public static final String USER_AUDITSTATUS = "esport.user.info.auditstatus";

    //用户头像
    private ImageView mUserIcon;
    //修改的文本
    private EditText mDisplayName;

    /**
     * Each of these rows uses one shared row layout, so value labels are found inside their row by
     * the common id tv_value_in_rl_edit_my_info, not in the whole view.
     */
    private TextView mSex;            //性别
    private TextView mAge;            //年龄
    private TextView mBirthday;            //出生日期
    private TextView mHeight;            //身高
    private TextView mWeight;            //体重
    private TextView mHomeTown;            //家乡
    private TextView mArea;           //所在地区
    private TextView mPersonSign;            //个性签名
    private TextView mFavorite;            //我的爱好

    /**
     * Built once in initView and reused on every tap, so each keeps its range and listeners; the
     * city pickers in onClick are instead created anew per tap.
     */
    private NumberPopupWindow mHeightPop;
    private NumberPopupWindow mWeightPop;
    private TimePopupWindow mTimePop;

    private UpdateUserInfoModel mUpdateUserInfoModel;
    /**
     * Set from AccountManager in initData; changed() compares field text against it, and the
     * pickers, dialogs and focus handler write new values into it.
     */
    private UserInfo mPerson;
    private GetUserInfoModel getUserInfoModel;
    /**
     * Assigned in setContentViewId, before the popups and callbacks that take it as their context
     * are built.
     */
    private FragmentActivity mActivity;
    // Set once setData has filled the text fields from the fetched profile.
    private boolean mDataLoaded;

    /**
     * Distinct request codes let onActivityResult tell the hobby chooser, picture picker and
     * verification screen apart.
     */
    public static final int REQUEST_CHOOSE_HOBBY = 19857;
    public static final int REQUEST_CHANGE_IMAGE = 19858;
    public static final int REQUEST_CHANGE_AUTH = 19859;
    private UploadFileModel mUploadFileModel;

    /**
     * Pending changes keyed by server field name; a later put for the same key overwrites, so only
     * the last value of each field is sent.
     */
    HashMap<String, String> mUpdateDataMap = new HashMap<>();

    /**
     * Used when the system recreates the fragment; initView then finds the avatar in the host.
     */
    public EditMyInfoBasicDataFragment() {
    }

    /**
     * Lets the host supply an avatar view that lives outside this fragment's layout.
     */
    @SuppressLint("ValidFragment")
    public EditMyInfoBasicDataFragment(ImageView userIcon) {
        mUserIcon = userIcon;
    }

    @Override
    protected void initView() {
        // Without a view from the host, the avatar is looked up by id in the host activity's
        // layout.
        if (mUserIcon == null) {
            mUserIcon = (ImageView) getActivity().findViewById(R.id.iv_user_icon_edit_my_info_ex);
        }
        //用户头像
        mUserIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, SelectPictureActivity.class);
                // Asks the picker for at most one picture; onActivityResult reads only the first
                // selected path.
                intent.putExtra("intent_max_num", 1);
                startActivityForResult(intent, REQUEST_CHANGE_IMAGE);
            }
        });
        //修改的文本
        mDisplayName = (EditText) findView(R.id.et_displayname_activity_edit_my_info);
        mDisplayName.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                LogUtil.log("on touch key --- >" + keyCode + " " + event.getAction());
                // Returning false leaves the key for the EditText to handle normally; the listener
                // only logs.
                return false;
            }
        });
        mDisplayName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                // Ignores focus changes before initData has assigned mPerson.
                if (mPerson == null) {
                    return;
                }
                if (!hasFocus) {
                    String str = mDisplayName.getText().toString();
                    // A blank name is never queued; the old name stays on mPerson.
                    if (str == null || str.trim().length() <= 0) {
                        return;
                    }
                    // Queues the name only when it differs from the cached one, so refocusing
                    // without editing sends nothing.
                    if (!str.equals(mPerson.getDisplayName())) {
                        mPerson.setDisplayName(mDisplayName.getText().toString());
                        updateUserData("DisplayName", mDisplayName.getText().toString());
                        AccountManager.getInstance().getUserInfo().setDisplayName(mDisplayName.getText().toString());
                    }
                }
            }
        });
        // The age row has no case in onClick because age is derived from the birthday, so its
        // arrow is hidden.
        findView(R.id.rl_age_edit_my_info).findViewById(R.id.iv_arrow_in_rl_edit_my_info).setVisibility(View.GONE);

        //性别
        mSex = (TextView) findView(R.id.rl_sex_edit_my_info).findViewById(R.id.tv_value_in_rl_edit_my_info);

        //年龄
        mAge = (TextView) findView(R.id.rl_age_edit_my_info).findViewById(R.id.tv_value_in_rl_edit_my_info);

        //出生日期
        mBirthday = (TextView) findView(R.id.rl_birthday_edit_my_info).findViewById(R.id.tv_value_in_rl_edit_my_info);

        //身高
        mHeight = (TextView) findView(R.id.rl_height_edit_my_info).findViewById(R.id.tv_value_in_rl_edit_my_info);

        //体重
        mWeight = (TextView) findView(R.id.rl_weight_edit_my_info).findViewById(R.id.tv_value_in_rl_edit_my_info);

        //家乡
        mHomeTown = (TextView) findView(R.id.et_hometown_edit_my_info);

        //所在地区
        mArea = (TextView) findView(R.id.et_area_edit_my_info);

        //认证状态
        mAuth = (TextView) findView(R.id.et_hometown_edit_my_auth);

        //个性签名
        mPersonSign = (TextView) findView(R.id.et_sign_eidt_my_info);

        //我的爱好
        mFavorite = (TextView) findView(R.id.tv_hobby_value_edit_my_info);

        // These constructors receive mActivity, which must already be set by setContentViewId.
        initHeightPop();
        initTimePop();
        initWeightPop();

        // The age row gets this listener later in initRelativeInEditInfo, but onClick has no case
        // for it, so tapping it does nothing.
        findView(R.id.rl_choose_my_hobby_activity_edit_my_info)
                .setOnClickListener(this);
        findView(R.id.rl_displayname_edit_my_info).setOnClickListener(this);
        findView(R.id.rl_birthday_edit_my_info).setOnClickListener(this);
        findView(R.id.rl_height_edit_my_info).setOnClickListener(this);
        findView(R.id.rl_weight_edit_my_info).setOnClickListener(this);
        findView(R.id.rl_sex_edit_my_info).setOnClickListener(this);
        findView(R.id.rl_hometown_edit_my_info).setOnClickListener(this);
        findView(R.id.rl_location_area_edit_my_info).setOnClickListener(this);
        findView(R.id.rl_hometown_edit_my_auth).setOnClickListener(this);
    }

    private void initHeightPop() {
        mHeightPop = new NumberPopupWindow(mActivity, "cm");
        // Height choices run from 150 to 230 with a "cm" unit.
        mHeightPop.setNumberData(150, 230);
        mHeightPop.setNumPickerListener(new NumberPopupWindow.NumPickerListener() {
            @Override
            public void onNumberPick(String value, int index) {
                // The label shows the unit, while the queued value is the bare number, e.g.
                // picking 175 shows "175cm" and queues "175".
                mHeight.setText(value + "cm");
                updateUserData("Height", value);
            }
        });
        mHeightPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // On dismiss, the label text including its unit is copied into mPerson and the
                // account object.
                mPerson.setHeight(mHeight.getText().toString());
                AccountManager.getInstance().getUserInfo().setHeight(mHeight.getText().toString());
            }
        });
    }

    private void initTimePop() {
        // One picker for year, month and day; it opens on the current date from onClick.
        mTimePop = new TimePopupWindow(mActivity, TimePopupWindow.Type.YEAR_MONTH_DAY);
        mTimePop.setOnDismissListener(null);
        mTimePop.setmCheckForAge(true);
        mTimePop.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // Age is recomputed from the chosen date so the age row stays consistent with the
                // birthday.
                mAge.setText(getAgeFromDate(date));
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String brithday = sdf.format(date);
                // "yyyy-MM-dd" yields ten characters for four-digit years, so this substring keeps
                // the whole formatted date.
                mBirthday.setText(brithday.substring(0, 10));
                LogUtil.log("brithday --- >" + brithday.substring(0, 10));
                mPerson.setBirthday(brithday.substring(0, 10));
                updateUserData("Birthday", brithday.substring(0, 10));
                AccountManager.getInstance().getUserInfo().setBirthday(brithday.substring(0, 10));
            }
        });
    }

    /**
     * True when the part is made only of digits; a part with a space or letters fails and is
     * skipped by getAgeFromDateString.
     */
    public boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        return isNum.matches();
    }

    /**
     * Compares the birthday's year, month and day parts with today's, formatted the same way, and
     * returns completed years as a string.
     */
    private String getAgeFromDateString(String old) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        String newDate = sdf.format(date);
        int age = 0;
        String olds[] = old.split("-");
        String[] newdays = newDate.split("-");
        // Parts are handled in order: year sets the difference, month may settle it, and day is
        // read only when the months are equal.
        for (int i = 0; i < olds.length; i++) {
            if (isNumeric(olds[i]) == false) {
                continue;
            }
            if (i == 0) {
                // For a birth year Y and today in year Y+34, age starts at 34.
                age += (Integer.valueOf(newdays[i]) - Integer.valueOf(olds[i]));
            }
            if (i == 1) {
                int mondelta = (Integer.valueOf(newdays[i]) - Integer.valueOf(olds[i]));
                boolean needMon = (mondelta > 0) ? true : false;
                // Today's month is later than the birth month, so the birthday has passed this
                // year: birth month 3 and current month 5 returns 34.
                if (needMon) {
                    return String.valueOf(age);
                }
                if (mondelta < 0) {
                    // The birth month is still ahead, so a year is taken off: birth month 5 and
                    // current month 3 returns 33.
                    return String.valueOf(age - 1);
                }
            }
            if (i == 2) {
                int daydelta = (Integer.valueOf(newdays[i]) - Integer.valueOf(olds[i]));
                boolean needDay = (daydelta >= 0) ? true : false;
                // In the same month, a day on or after the birth day keeps the age, and an earlier
                // day subtracts one.
                return needDay?String.valueOf(age):String.valueOf(age-1);
            }
        }
        // Reached when the string has fewer than three parts or the later parts are skipped as
        // non-numeric, giving the plain year difference.
        return String.valueOf(age);
    }

    /**
     * Formats the picked date as "yyyy-MM-dd" so it goes through the same string comparison as a
     * birthday from the server.
     */
    private String getAgeFromDate(Date bir) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        String old = sdf.format(bir);
        return getAgeFromDateString(old);
    }

    private void initWeightPop() {
        mWeightPop = new NumberPopupWindow(mActivity, "KG");
        // Weight choices run from 35 to 99 with a "KG" unit, handled like height.
        mWeightPop.setNumberData(35, 99);
        mWeightPop.setNumPickerListener(new NumberPopupWindow.NumPickerListener() {
            @Override
            public void onNumberPick(String value, int index) {
                mWeight.setText(value + "KG");
                updateUserData("Weight", value);
            }
        });
        mWeightPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // As with height, the label text including "KG" is what reaches mPerson and the
                // account object.
                mPerson.setWeight(mWeight.getText().toString());
                AccountManager.getInstance().getUserInfo().setWeight(mWeight.getText().toString());
            }
        });
    }

    @Override
    protected void initData() {
        // mPerson comes from the account object so labels can show cached values before the fetch
        // returns.
        mPerson = AccountManager.getInstance().getUserInfo();
        String userId = AccountManager.getInstance().getUserInfo().getUserId();
        // The userId entry is always in the map; updateUserData(HashMap) relies on it to count
        // real changes as entries beyond the first.
        mUpdateDataMap.put("userId", userId);
        ImageUtil.displayImage(mUserIcon,mPerson.getPortrait(), R.mipmap.me_page_select_personal_head_button);
        getUserInfoModel = new GetUserInfoModel();
        // Callbacks are set before start so the response and loading callbacks reach onPreLoad,
        // onSuccess and onFail.
        getUserInfoModel.setHttpCallBack(this);
        mUploadFileModel = new UploadFileModel();
        mUploadFileModel.setHttpCallBack(this);
        // The fetch result arrives in onSuccess as a PersonByIdResponse and overwrites these
        // cached values.
        getUserInfoModel.start(userId);
        mUpdateUserInfoModel = new UpdateUserInfoModel();
        mUpdateUserInfoModel.setHttpCallBack(this);

        // Sets each row's caption and cached value and makes the row call onClick.
        initRelativeInEditInfo(R.id.rl_sex_edit_my_info, "性别 :",mPerson.getSex());
        initRelativeInEditInfo(R.id.rl_age_edit_my_info, "年龄 :",mPerson.getAge());
        // Only a birthday of at least ten characters is shown, trimmed to its date part; shorter
        // or null values show empty.
        initRelativeInEditInfo(R.id.rl_birthday_edit_my_info, "生日 :",mPerson.getBirthday() !=null&&mPerson.getBirthday().length()>9?mPerson.getBirthday().substring(0,10):"");
        initRelativeInEditInfo(R.id.rl_height_edit_my_info, "身高 :",mPerson.getHeight());
        initRelativeInEditInfo(R.id.rl_weight_edit_my_info, "体重 :",mPerson.getWeight());

    }

    /**
     * The row layout holds a caption and a value label under shared ids, so both are found inside
     * the given row.
     */
    private void initRelativeInEditInfo(int id,String name,String value){
        RelativeLayout layout=(RelativeLayout)findView(id);
        TextView tv=(TextView)layout.findViewById(R.id.tv_in_rl_edit_my_info);
        TextView tv1=(TextView)layout.findViewById(R.id.tv_value_in_rl_edit_my_info);
        tv.setText(name);
        tv1.setText(value);
        layout.setOnClickListener(this);
    }

    /**
     * Only queues the change; nothing is sent until the public updateUserData() runs.
     */
    private void updateUserData(String key, String value) {
        mUpdateDataMap.put(key, value);
    }

    /**
     * Entry point for the host to save: it adds text-field edits and then sends the queued map or
     * closes the screen.
     */
    public void updateUserData() {
        updateUserData(mUpdateDataMap);
    }

    /**
     * The map passed in is mUpdateDataMap itself, so the puts made through updateUserData(key,
     * value) here count toward the size check below.
     */
    private void updateUserData(HashMap map) {

        String userId = AccountManager.getInstance().getUserInfo().getUserId();
        // Signature, name, hometown and area are compared here instead of being queued on each
        // keystroke.
        if (mPerson != null) {
            if (changed(mPersonSign, mPerson.getPersonalSignature())) {
                updateUserData("PersonalSignature", mPersonSign.getText().toString());
                AccountManager.getInstance().getUserInfo().setPersonalSignature(mPersonSign.getText().toString());
            }
            if (changed(mDisplayName, mPerson.getDisplayName())) {
                updateUserData("DisplayName", mDisplayName.getText().toString());
                AccountManager.getInstance().getUserInfo().setDisplayName(mDisplayName.getText().toString());
            }
            if (changed(mHomeTown, mPerson.getHomeTown())) {
                updateUserData("HomeTown", mHomeTown.getText().toString());
                AccountManager.getInstance().getUserInfo().setHomeTown(mHomeTown.getText().toString());
            }
            if (changed(mArea, mPerson.getArea())) {
                updateUserData("Area", mArea.getText().toString());
                AccountManager.getInstance().getUserInfo().setArea(mArea.getText().toString());
            }
        }

        // the map always holds "userId", so more than one entry means there are changes
        if (map != null && map.size() > 1) {
            mUpdateUserInfoModel.start(userId, map);
        } else {
            // With nothing but userId queued, no request is made and the activity closes at once.
            mActivity.finish();
        }

    }

    /**
     * Until setData has filled the fields, a blank field means "not loaded", not "cleared".
     */
    private boolean changed(TextView field, String cached) {
        String text = field.getText().toString();
        // Before load, a blank field against cached "abc" is false; after load, clearing it
        // against "abc" is true, so a deliberate clear is sent.
        return (mDataLoaded || text.length() > 0) && !text.equals(cached);
    }

    /**
     * Copies the fetched profile into the account object and then stores it through setUpdateInfo;
     * an empty server value also blanks the matching field on mPerson.
     */
    private void updateUserInfo(Person data) {
        UserInfo info = AccountManager.getInstance().getUserInfo();
        // Each field follows the same rule: empty on the server sets "" on both objects, otherwise
        // only the account object receives the server value.
        if (TextUtils.isEmpty(data.getSex())) {
            info.setSex("");
            mPerson.setSex("");
        } else {
            info.setSex(data.getSex());
        }
        if (TextUtils.isEmpty(data.getDisplayName())) {
            info.setDisplayName("");
            mPerson.setDisplayName("");
        } else {
            info.setDisplayName(data.getDisplayName());
        }
        if (TextUtils.isEmpty(data.getPortrait())) {
            info.setPortrait("");
            mPerson.setPortrait("");
        } else {
            info.setPortrait(data.getPortrait());
        }
        if (TextUtils.isEmpty(data.getShortBirthday())) {
            info.setBirthday("");
            mPerson.setBirthday("");
        } else {
            info.setBirthday(data.getShortBirthday());
        }

        if (TextUtils.isEmpty(data.getArea())) {
            info.setArea("");
            mPerson.setArea("");
        } else {
            info.setArea(data.getArea());
        }

        if (TextUtils.isEmpty(data.getAge())) {
            info.setAge("");
            mPerson.setAge("");
        } else {
            info.setAge(data.getAge());
        }

        if (TextUtils.isEmpty(data.getFavorite())) {
            info.setFavorite("");
            mPerson.setFavorite("");
        } else {
            info.setFavorite(data.getFavorite());
        }

        if (TextUtils.isEmpty(data.getHeight())) {
            info.setHeight("");
            mPerson.setHeight("");
        } else {
            info.setHeight(data.getHeight());
        }

        if (TextUtils.isEmpty(data.getWeight())) {
            info.setWeight("");
            mPerson.setWeight("");
        } else {
            info.setWeight(data.getWeight());
        }

        if (TextUtils.isEmpty(data.getHomeTown())) {
            info.setHomeTown("");
            mPerson.setHomeTown("");
        } else {
            info.setHomeTown(data.getHomeTown());
        }
        if (TextUtils.isEmpty(data.getPersonalSignature())) {
            info.setPersonalSignature("");
            mPerson.setPersonalSignature("");
        } else {
            info.setPersonalSignature(data.getPersonalSignature());
        }

        // Stores the refreshed account object after all fields have been copied.
        AccountManager.getInstance().setUpdateInfo(info);
    }

    @Override
    protected int setContentViewId() {
        // Runs when the layout id is requested, and is where mActivity is captured for the rest of
        // the fragment.
        mActivity = getActivity();
        return R.layout.fragment_edit_myinfo_basic;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onClick(View v) {
        // Rows map to editors: dialogs and popups for sex, birthday, height, weight and places,
        // and other screens for hobbies, avatar and verification.
        switch (v.getId()) {
            case R.id.iv_user_icon_edit_my_info:
                Intent intent = new Intent(mActivity, SelectPictureActivity.class);
                intent.putExtra("intent_max_num", 1);
                startActivityForResult(intent, REQUEST_CHANGE_IMAGE);
                break;
            case R.id.rl_sex_edit_my_info:
                showSexDialog();
                break;
            case R.id.rl_birthday_edit_my_info:
                // Opens at the current date, not the saved birthday.
                mTimePop.showAtLocation(mBirthday, Gravity.BOTTOM, 0, 0, new Date());
                break;
            case R.id.rl_height_edit_my_info:
                mHeightPop.showAtLocation(mHeight, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.rl_weight_edit_my_info:
                mWeightPop.showAtLocation(mWeight, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.rl_hometown_edit_my_info:
                // A fresh city picker per tap; the choice sets the label and queues the field, and
                // updateUserData(HashMap) later writes it to the account object.
                final CityPopupWindow cp = new CityPopupWindow(mActivity, false);
                cp.setOnCitySelectListener(new CityPopupWindow.OnCitySelectListener() {
                    @Override
                    public void onCitySelect(String city) {
                        mHomeTown.setText(city);
                        updateUserData("HomeTown", city);
                    }
                });
                cp.showAtLocation(mHomeTown, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.rl_location_area_edit_my_info:
                final CityPopupWindow cp2 = new CityPopupWindow(mActivity, false);
                cp2.setOnCitySelectListener(new CityPopupWindow.OnCitySelectListener() {
                    @Override
                    public void onCitySelect(String city) {
                        mArea.setText(city);
                        updateUserData("Area", city);
                    }
                });
                cp2.showAtLocation(mArea, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.rl_choose_my_hobby_activity_edit_my_info:
                Intent intent1 = new Intent(mActivity, ChooseMyHobbyActivity.class);
                ArrayList<String> array = new ArrayList<>();
                // The stored hobbies are a comma-joined string; splitting it preselects them in
                // the chooser, and a trailing comma adds no empty entry because split drops
                // trailing empties.
                String fav = AccountManager.getInstance().getUserInfo().getFavorite();
                if (!TextUtils.isEmpty(fav)) {
                    String[] hobbies = fav.split(",");
                    for (String t : hobbies) {
                        array.add(t);
                    }
                }
                intent1.putStringArrayListExtra("hobby", array);
                startActivityForResult(intent1, REQUEST_CHOOSE_HOBBY);
                break;
            case R.id.rl_hometown_edit_my_auth:
                // The verification screen returns no data here; onActivityResult rereads the
                // status from AccountManager.
                Intent intent2 = new Intent(getActivity(), PersonAuthActivity.class);
                startActivityForResult(intent2, REQUEST_CHANGE_AUTH);
                break;
        }
    }

    private TextView mAuth;

    /**
     * Fills the fields from the fetched profile; a null profile leaves them unchanged.
     */
    private void setData(Person person) {
        if (person != null) {
            ImageUtil.displayImage(mUserIcon,person.getPortrait());
            mDisplayName.setText(person.getDisplayName());
            mSex.setText(person.getSex());
            // Birthday and age are set only when the server has a short birthday, so an empty one
            // keeps whatever initData showed.
            if(!TextUtils.isEmpty(person.getShortBirthday())){
                mAge.setText(getAgeFromDateString(person.getShortBirthday()));
                mBirthday.setText(person.getShortBirthday());
            }

            mHeight.setText(person.getHeight());
            mWeight.setText(person.getWeight());
            mHomeTown.setText(person.getHomeTown());
            mArea.setText(person.getArea());
            mPersonSign.setText(person.getPersonalSignature());
            // Set after the text fields are filled, so from here on changed() treats a blank field
            // as a real edit.
            mDataLoaded = true;
            setAuthenticationState(person.getAuditStatus());
            String favorite = person.getFavorite();
            // All hobbies are shown separated by spaces, e.g. "a,b" shows "a b ".
            if (!TextUtils.isEmpty(favorite)) {
                String[] data = favorite.split(",");
                String t = "";
                for (String tt : data) {
                    t += tt + " ";
                }
                mFavorite.setText(t);
            }

        }
    }

    /**
     * Status codes 1 to 4 each pick a label; any other value leaves the current text unchanged.
     */
    private void setAuthenticationState(int state) {
        switch (state) {
            case 1:
                mAuth.setText(R.string.not_verified);
                break;
            case 2:
                mAuth.setText(R.string.Accreditation);
                break;
            case 3:
                mAuth.setText(R.string.Certified);
                break;
            case 4:
                mAuth.setText(R.string.certification_does_not_pass);
                break;
        }
    }



    @Override
    public void onSuccess(int tag, Object result) {

        if (result != null) {
            // Responses are told apart by type, because the fetch, the save and the upload share
            // this one callback.
            if (result instanceof PersonByIdResponse) {
                PersonByIdResponse response = (PersonByIdResponse) result;
                Person userInfo = response.getData();
                setData(userInfo);
                // setData runs before updateUserInfo.
                updateUserInfo(userInfo);
            }
            if (result instanceof EditUserInfoResponse) {
                ToastUtil.showShort(mActivity, "修改成功");
                // The chat session's user entry is refreshed only when a portrait exists, since
                // its URI is parsed from that string.
                if(!TextUtils.isEmpty(mPerson.getPortrait())){
                    RongIM.getInstance().setCurrentUserInfo(new io.rong.imlib.model.UserInfo(mPerson.getUserId(), mPerson.getUserName(), Uri.parse(mPerson.getPortrait())));
                }

                // The host activity sees RESULT_ICON after a successful save.
                mActivity.setResult(MainMeFragment.RESULT_ICON);

                // A successful save ends the editing screen.
                mActivity.finish();
            }
            if (result instanceof UploadImageResponse) {
                UploadImageResponse response = (UploadImageResponse) result;
                // The server's image path becomes the new portrait, both in the stored account and
                // in the queued changes, so it is saved with the next update.
                String p = response.getData().getBigImageUser();

                UserInfo userInfo = AccountManager.getInstance().getUserInfo();
                userInfo.setPortrait(p);
                Log.e("UploadImageResponse", p);

                AccountManager.getInstance().setUpdateInfo(userInfo);
                updateUserData("Portrait", p);

            }
        }
        // Closes the loading dialog that onPreLoad opened, whatever response type arrived.
        dismissLoadingDialog();
    }

    @Override
    public void onFail(int tag, int code, String errorMsg) {
        // Shows the server's error message and closes the loading dialog; queued changes stay in
        // the map.
        ToastUtil.showShort(mActivity, errorMsg);
        dismissLoadingDialog();
    }

    @Override
    public void onPreLoad(int tag) {
        showLoadingDialog();
    }

    private void showSexDialog() {
        Dialog dialog = new AlertDialog.Builder(mActivity)
                .setItems(R.array.sex_type,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mSex.setText(getResources().getStringArray(R.array.sex_type)[which]);
                                // Choosing the sex already cached queues nothing.
                                if (!mSex.getText().toString().equals(mPerson.getSex())) {
                                    updateUserData("Sex", mSex.getText().toString());
                                }
                            }
                        }).create();
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Rereads the status from AccountManager whatever the result code.
        if (requestCode == REQUEST_CHANGE_AUTH) {
            //认证
            int state=AccountManager.getInstance().getUserInfo().getAuditStatus();
            setAuthenticationState(state);
        }
        if (requestCode == REQUEST_CHOOSE_HOBBY) {
            if (resultCode == Activity.RESULT_OK) {
                //更改爱好
                ArrayList<String> array = data.getStringArrayListExtra("result");
                if (array != null) {
                    String text = "";
                    String updateText = "";
                    // Only the first three hobbies are shown, but all are stored: "a","b","c","d"
                    // shows "a b c " and stores "a,b,c,d,".
                    for (int i = 0; i < array.size(); i++) {
                        String t = array.get(i);
                        if (i < 3) {
                            text += t + " ";
                        }
                        updateText += t + ",";
                    }
                    mPerson.setFavorite(updateText);
                    updateUserData("Favorite", updateText);
                    mFavorite.setText(text);
                    AccountManager.getInstance().getUserInfo().setFavorite(updateText);
                }
            }
        }else if (REQUEST_CHANGE_IMAGE == requestCode) {

            if (resultCode == Activity.RESULT_OK) {
                // The picker returns a list of file paths; the first one is previewed as a file
                // URI right away, before any upload.
                List<String> selectedList = (List<String>) data.getSerializableExtra("intent_selected_picture");
                String path = selectedList.get(0);
                ImageUtil.diaplayNativeImage(mUserIcon,"file://" + path);
                File mIconFile = new File(path);
                // A 320 by 320 thumbnail is uploaded, and its UploadImageResponse in onSuccess
                // queues the new portrait.
                mUploadFileModel.start(PageConstant.PAGE_DYMAIC, BitmapUtil.getThumbnailPic(mActivity, mIconFile, 320, 320));
            }

        }
        // Passes the result on after handling it here.
        super.onActivityResult(requestCode, resultCode, data);
    }
}

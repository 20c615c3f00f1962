/*
 * Collects a new club's details from a form, uploads an optional portrait and submits the club.
 * Text fields, three option pickers (style, type, city) and a member count picker fill the views;
 * tapping create validates the required fields through checkData, copies the views into mClub and
 * starts CreateClubModel. All three network models report to this activity's IHttpCallBack methods
 * and are told apart by tag. A create success stores the new club id, creates a RongIM discussion
 * named after the club, and on the discussion's success sends mClub with its discussion id through
 * ChangeClubModel. An upload success stores the returned image address as the club portrait.
 */
package com.melbelia.esport.ui.me.club;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.CityPopupWindow;
import com.bigkoo.pickerview.NumberPopupWindow;
import com.bigkoo.pickerview.OptionsPopupWindow;
import com.melbelia.esport.R;
import com.melbelia.esport.app.AccountManager;
import com.melbelia.esport.common.LocationInfo;
import com.melbelia.esport.common.PageConstant;
import com.melbelia.esport.entity.Club;
import com.melbelia.esport.http.model.ChangeClubModel;
import com.melbelia.esport.http.model.CreateClubModel;
import com.melbelia.esport.http.model.UploadFileModel;
import com.melbelia.esport.http.response.CreateClubResponse;
import com.melbelia.esport.http.response.UploadImageResponse;
import com.minolia.devframework.http.IHttpCallBack;
import com.minolia.devframework.ui.BaseActivity;
import com.minolia.devframework.ui.photopick.SelectPictureActivity;
import com.minolia.devframework.ui.view.CircleImageView;
import com.minolia.devframework.utils.BitmapUtil;
import com.minolia.devframework.utils.ImageUtil;
import com.minolia.devframework.utils.ToastUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CreateClubActivity extends BaseActivity implements View.OnClickListener, IHttpCallBack {
    private CityPopupWindow mCityWindow;
    private OptionsPopupWindow mTypeOption;
    private OptionsPopupWindow mStyleOption;
    private ArrayList<String> mTypes;
    private ArrayList<String> mStyles;

    private TextView tvStyle;
    private TextView tvIconStatus;
    private TextView tvClubType;
    private TextView tvMemberCount;
    private TextView tvLocation;
    private TextView tvType;
    private EditText edtAttribution;
    private EditText edtGonggao;
    private EditText etClubName;
    private EditText etSimpleIntro;
    private EditText etActivityArea;
    private EditText etActivityTime;
    private EditText etSign;
    private CircleImageView cvIcon;
    private RelativeLayout rlArea;

    private Club mClub;
    /**
     * Maximum membership sent with the club when the count picker is never used; a picked number
     * replaces it.
     */
    private String mMaxMember = "200";
    private CreateClubModel mCreateClubModel;
    private UploadFileModel mUploadFileModel;
    private ChangeClubModel mChangeClubModel;

    /**
     * Request code matched in onActivityResult to recognise the picture picker's result.
     */
    public static final int REQUEST_CLUB_IMAGE = 19889;

    @Override
    protected void initView() {
        setTitle(R.string.create_club);
        // These rows and the three picker labels below all route to onClick, which switches on the
        // view id.
        findView(R.id.rl_icon_activity_create_club).setOnClickListener(this);
        findView(R.id.rl_type_activity_create_club).setOnClickListener(this);
        findView(R.id.rl_member_count_activity_create_club).setOnClickListener(this);
        findView(R.id.tv_create_activity_create_club).setOnClickListener(this);

        edtAttribution = (EditText) findView(R.id.et_attribution_activity_create_club);
        edtGonggao = (EditText) findView(R.id.et_gonggao_introduce_activity_create_club);
        tvClubType = (TextView) findView(R.id.tv_club_type_activity_create_club);
        tvStyle = (TextView) findView(R.id.tv_style_activity_create_club);
        cvIcon = (CircleImageView) findView(R.id.cv_icon_activity_create_club);
        // Default head image, shown until a picture is chosen.
        cvIcon.setImageResource(R.mipmap.homepage_team_default_head);
        tvIconStatus = (TextView) findView(R.id.tv_icon_status_activity_club);
        tvMemberCount = (TextView) findView(R.id.tv_member_count_activity_create_club);
        tvType = (TextView) findView(R.id.tv_type_activity_create_club);
        etSimpleIntro = (EditText) findView(R.id.et_simple_introduce_activity_create_club);
        etClubName = (EditText) findView(R.id.et_name_activity_create_club);
        etSign = (EditText) findView(R.id.et_personal_sign_activity_create_club);
        etActivityArea = (EditText) findView(R.id.et_often_activity_activity_create_club);
        etActivityTime = (EditText) findView(R.id.et_activity_time_activity_create_club);
        tvLocation = (TextView) findView(R.id.tv_location_activity_create_club);
        rlArea = (RelativeLayout) findView(R.id.rl_area_activity_create_club);
        tvStyle.setOnClickListener(this);
        tvClubType.setOnClickListener(this);
        tvLocation.setOnClickListener(this);
        // Must run after the views above are found, because its listeners write to tvStyle,
        // tvClubType, tvLocation, edtAttribution and rlArea.
        initOptions();
    }

    private void initOptions() {
        mStyleOption = new OptionsPopupWindow(this);
        mTypeOption = new OptionsPopupWindow(this);
        mStyles = new ArrayList<>();
        mStyles.add("防守型");
        mStyles.add("进攻型");
        mStyles.add("攻守兼备型");
        // The index given to the listener indexes mStyles, so the order of this list decides which
        // text is shown.
        mStyleOption.setPicker(mStyles);
        mStyleOption.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int option3) {
                tvStyle.setText(mStyles.get(options1));
            }
        });
        mTypes = new ArrayList<>();
        mTypes.add("企业");
        mTypes.add("校园");
        mTypes.add("草根");//不显示区域
        mTypeOption.setPicker(mTypes);
        mTypeOption.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int option3) {
                tvClubType.setText(mTypes.get(options1));
                // Index 2 is the third type entry: choosing it clears the attribution and hides
                // the area row; the other two entries show the row again. checkData does not
                // require the attribution, so an empty one is allowed.
                if (options1 == 2) {
                    edtAttribution.setText("");
                    rlArea.setVisibility(View.GONE);
                } else {
                    rlArea.setVisibility(View.VISIBLE);
                }
            }
        });
        mCityWindow = new CityPopupWindow(this, true);
        mCityWindow.setOnCitySelectListener(new CityPopupWindow.OnCitySelectListener() {
            @Override
            public void onCitySelect(String city) {
                // The chosen city fills tvLocation, which checkData requires to be non-empty.
                tvLocation.setText(city);
            }
        });
    }

    @Override
    protected void initData() {
        mCreateClubModel = new CreateClubModel();
        mCreateClubModel.setHttpCallBack(this);
        mUploadFileModel = new UploadFileModel();
        mUploadFileModel.setHttpCallBack(this);
        mChangeClubModel = new ChangeClubModel();
        mChangeClubModel.setHttpCallBack(this);
        // mClub is filled over several steps: by the upload callback, by the create button and by
        // the create and discussion callbacks.
        mClub = new Club();
        mClub.setClubSportType("篮球");
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_create_club;
    }

    @Override
    public void onSuccess(int tag, Object obj) {
        dismissLoadingDialog();
        // All three models share this callback, so the tag decides which response this is; a
        // ChangeClubModel success matches neither check and only hides the dialog.
        if (tag == mCreateClubModel.getTag()) {
            CreateClubResponse response = (CreateClubResponse) obj;
            mClub.setClubId(response.getData().getClubId());
            ArrayList<String> userIds = new ArrayList<>();
            userIds.add(AccountManager.getInstance().getUserInfo().getUserId());
            // The discussion starts with the current user as its only member; on success its id is
            // stored in mClub and the club, now holding both its club id and discussion id, is
            // sent through ChangeClubModel.
            RongIM.getInstance().getRongIMClient().createDiscussion(mClub.getClubName(), userIds, new RongIMClient.CreateDiscussionCallback() {
                @Override
                public void onSuccess(String discussionId) {
                    mClub.setDiscussionId(discussionId);
                    mChangeClubModel.start(mClub);
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                }
            });
            // The toast and finish run right after the discussion request is started, without
            // waiting for its callback.
            ToastUtil.showLong(this, R.string.create_club_success);
            finish();
        }
        if (tag == mUploadFileModel.getTag()) {
            UploadImageResponse response = (UploadImageResponse) obj;
            // The portrait address is stored now and sent with the club when create is tapped; the
            // status text then offers to change the picture.
            mClub.setClubPortrait(response.getData().getBigImageUser());
            tvIconStatus.setText("点击更换");
        }
    }

    @Override
    public void onFail(int tag, int status, String msg) {
        // Any failure, from create, upload or change, only hides the dialog and shows the message;
        // mClub keeps its fields, so the user can tap create again.
        dismissLoadingDialog();
        ToastUtil.showShort(this, msg);
    }

    @Override
    public void onPreLoad(int tag) {
        // Every model's request shows the loading dialog; onSuccess and onFail dismiss it.
        showLoadingDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_create_activity_create_club:
                // Only a form with every required field filled is submitted; otherwise a short
                // toast asks the user to check the form.
                if (checkData()) {
                    mClub.setProperty(tvClubType.getText().toString());
                    mClub.setAttribution(edtAttribution.getText().toString());
                    mClub.setAnnouncement(edtGonggao.getText().toString());
                    mClub.setStyle(tvStyle.getText().toString());
                    mClub.setClubName(etClubName.getText().toString());
                    mClub.setClubDescription(etSimpleIntro.getText().toString());
                    mClub.setUserId(AccountManager.getInstance().getUserInfo().getUserId());
                    // The maximum membership is the picked count, or "200" if none was picked.
                    mClub.setMaxMember(mMaxMember);
                    mClub.setArea(tvLocation.getText().toString());
                    // The position is read from LocationInfo at the moment of submitting, not when
                    // the page opened.
                    mClub.setPosition(LocationInfo.getPosition());
                    mClub.setActivityLocation(etActivityArea.getText().toString());
                    mClub.setActivityTime(etActivityTime.getText().toString());
                    mClub.setSignature(etSign.getText().toString());
                    mCreateClubModel.start(mClub);
                } else {
                    ToastUtil.showShort(this, "请检查数据填写是否完整");
                }
                break;
            case R.id.rl_icon_activity_create_club:
                Intent intent = new Intent(this, SelectPictureActivity.class);
                // The picker is limited to one picture, which is why onActivityResult reads only
                // the first path.
                intent.putExtra("intent_max_num", 1);
                startActivityForResult(intent, REQUEST_CLUB_IMAGE);
                break;
            case R.id.tv_club_type_activity_create_club:
                mTypeOption.showAtLocation(tvType, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tv_location_activity_create_club:
                mCityWindow.showAtLocation(tvLocation, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tv_style_activity_create_club:
                mStyleOption.showAtLocation(tvStyle, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.rl_member_count_activity_create_club:
                // A new picker is made on each tap with numbers from 0 to 100; the picked text
                // becomes mMaxMember and is shown with the same suffix appended.
                NumberPopupWindow memberCountPop = new NumberPopupWindow(this, "人");
                memberCountPop.setNumberData(0, 100);
                memberCountPop.setNumPickerListener(new NumberPopupWindow.NumPickerListener() {
                    @Override
                    public void onNumberPick(String numberText, int pos) {
                        mMaxMember = numberText;
                        tvMemberCount.setText(numberText + "人");
                    }
                });
                memberCountPop.showAtLocation(tvMemberCount, Gravity.BOTTOM, 0, 0);
        }
    }

    private boolean checkData() {
        // The && chain stops at the first empty field; the attribution and the member count are
        // not checked, so either may be left unset.
        return isNoEmpty(tvClubType.getText().toString()) && isNoEmpty(edtGonggao.getText().toString()) && isNoEmpty(tvStyle.getText().toString())
                && isNoEmpty(etClubName.getText().toString()) && isNoEmpty(etSimpleIntro.getText().toString()) && isNoEmpty(etActivityArea.getText().toString())
                && isNoEmpty(etActivityTime.getText().toString()) && isNoEmpty(etSign.getText().toString()) && isNoEmpty(tvLocation.getText().toString());
    }

    private boolean isNoEmpty(String data) {
        // TextUtils.isEmpty is true for null or zero length, so text made only of spaces counts as
        // filled.
        return !TextUtils.isEmpty(data);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // Only an OK result from the picture request is handled; a cancelled pick leaves both the
        // icon and the portrait unchanged.
        if (requestCode == REQUEST_CLUB_IMAGE && resultCode == Activity.RESULT_OK) {
            List<String> pics = (List<String>) data.getSerializableExtra("intent_selected_picture");
            final String path = pics.get(0);
            ImageUtil.diaplayNativeImage(cvIcon, "file://" + path);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // A 320 by 320 thumbnail is built off the main thread and then uploaded; the
                    // upload's progress and result come back through onPreLoad, onSuccess and
                    // onFail.
                    mUploadFileModel.start(PageConstant.PAGE_DYMAIC, BitmapUtil.getThumbnailPic(CreateClubActivity.this, new File(path), 320, 320));
                }
            }).start();
        }
        // super is called for every result, handled here or not.
        super.onActivityResult(requestCode, resultCode, data);
    }
}

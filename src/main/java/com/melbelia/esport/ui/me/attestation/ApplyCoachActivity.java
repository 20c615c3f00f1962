/*
 * Builds and submits a coach application. It fills the form from the signed-in account, lets the
 * user choose sex, birthday, area, sport type, teaching years and service area through dialogs and
 * popups, and uploads ID-card and coach photos picked with PhotoPickActivity. Each upload runs on
 * one of three UploadFileModel instances, and the apply request runs on an ApplyCoachModel; all
 * four report back to this activity, and onSuccess tells them apart by tag. The shared mCoach
 * collects uploaded image URLs and, on submit, the form values before it is sent. initData writes
 * into the views that initView looks up, so it must run after initView.
 */
package com.melbelia.esport.ui.me.attestation;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.CityPopupWindow;
import com.bigkoo.pickerview.NumberPopupWindow;
import com.bigkoo.pickerview.TimePopupWindow;
import com.melbelia.esport.R;
import com.melbelia.esport.app.AccountManager;
import com.melbelia.esport.common.Constants;
import com.melbelia.esport.common.PageConstant;
import com.melbelia.esport.entity.Coach;
import com.melbelia.esport.entity.ImageInfo;
import com.melbelia.esport.entity.UserInfo;
import com.melbelia.esport.http.model.ApplyCoachModel;
import com.melbelia.esport.http.model.UploadFileModel;
import com.melbelia.esport.http.response.CoachDetailResponse;
import com.melbelia.esport.http.response.UploadImageResponse;
import com.minolia.devframework.entity.ImageItem;
import com.minolia.devframework.http.IHttpCallBack;
import com.minolia.devframework.ui.BaseActivity;
import com.minolia.devframework.ui.PhotoPickActivity;
import com.minolia.devframework.ui.view.CircleImageView;
import com.minolia.devframework.utils.ImageUtil;
import com.minolia.devframework.utils.LogUtil;
import com.minolia.devframework.utils.ToastUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Acts as the click listener for every tappable row and as the single HTTP callback for all four
 * models. onSuccess and onFail route each callback by comparing its tag with each model's
 * getTag().
 */
public class ApplyCoachActivity extends BaseActivity implements
        View.OnClickListener, IHttpCallBack  {

    private CircleImageView cvUserIcon;
    private TextView tvDisplayName;
    /**
     * tvSex, tvBirthday and tvArea start with account data and change through the pickers, and the
     * submit handler reads their text back into mCoach.
     */
    private TextView tvSex;
    private TextView tvBirthday;
    private TextView tvArea;

    /**
     * The text of these fields is copied into mCoach on submit. The real name, ID number and price
     * must be non-empty before the request is sent.
     */
    private EditText etIdNumber;
    private EditText etMobile;
    private EditText etSecurityNumber;
    private EditText etExperience;
    private EditText etSelfIntroduce;
    private EditText etAddress;
    private EditText etPrice;
    private EditText etRealName;

    // 发送验证码
    private TextView tvSendSecurity;
    // 教练体育项目
    private TextView tvSportType;
    // 教龄
    private TextView tvCoachYear;
    // 服务区域
    private TextView tvServiceArea;

    /**
     * Made visible only after the first ID photo uploads, and then given a click listener that
     * opens the full-size image.
     */
    private ImageView ivIdCard1;

    private ImageView ivIdCard2;

    private ImageView ivCoachPhoto1;

    private ImageView ivCoachPhoto2;

    private ImageView ivCoachPhoto3;

    private ImageView ivCoachPhoto4;

    private ImageView ivCoachPhoto5;

    private ImageView ivCoachPhoto6;

    /**
     * Request codes for startActivityForResult; onActivityResult switches on them, so they must
     * stay distinct.
     */
    final static int REQUEST_IDPHOTO1 = 0;
    final static int REQUEST_IDPHOTO2 = 1;
    final static int REQUEST_COACH_PHOTO = 3;
    // 下一张教练照片显示的位置
    private int showCoachPhotoIndex;

    /**
     * Each upload target has its own model, so a result can be routed by its tag. The routing
     * checks mId1 first, then mId2, then the coach-photo model, and it relies on these tags being
     * different.
     */
    private UploadFileModel mId1UploadFileModel;
    private UploadFileModel mId2UploadFileModel;

    private UploadFileModel mCoachPhotoUploadFileModel;
    /**
     * Sends the filled mCoach; its result comes back through the same onSuccess and onFail as the
     * uploads.
     */
    private ApplyCoachModel mApplyCoachModel;
    // 教练对象
    private Coach mCoach;
    /**
     * Both popups are built once in initView and reused on every tap, so a later selection
     * overwrites the text from an earlier one.
     */
    TimePopupWindow mTimePop;//日期选择
    NumberPopupWindow mCoachYearPop;

    /**
     * The six coach-photo slots in display order. showCoachPhotoIndex indexes into this array, so
     * the array order sets the order in which slots fill.
     */
    private ImageView[] ivCoachPhotos;

    /**
     * Looks up every view, attaches this activity as the click listener for the rows rather than
     * for the value views, and builds the two reusable popups.
     */
    @Override
    protected void initView() {
        setTitle(R.string.apply_coach);
        ivCoachPhoto1 = (ImageView) findView(R.id.iv_upload_coach_photo_1_activity_apply_coach);
        ivCoachPhoto2 = (ImageView) findView(R.id.iv_upload_coach_photo_2_activity_apply_coach);
        ivCoachPhoto3 = (ImageView) findView(R.id.iv_upload_coach_photo_3_activity_apply_coach);
        ivCoachPhoto4 = (ImageView) findView(R.id.iv_upload_coach_photo_4_activity_apply_coach);
        ivCoachPhoto5 = (ImageView) findView(R.id.iv_upload_coach_photo_5_activity_apply_coach);
        ivCoachPhoto6 = (ImageView) findView(R.id.iv_upload_coach_photo_6_activity_apply_coach);
        ivCoachPhotos = new ImageView[] {
                ivCoachPhoto1, ivCoachPhoto2, ivCoachPhoto3, ivCoachPhoto4,
                ivCoachPhoto5, ivCoachPhoto6
        };

        cvUserIcon = (CircleImageView) findView(R.id.cv_user_icon_activity_apply_coach);
        tvDisplayName = (TextView) findView(R.id.tv_user_name_activity_apply_coach);
        tvSex = (TextView) findView(R.id.tv_sex_activity_apply_coach);
        tvBirthday = (TextView) findView(R.id.tv_born_date_activity_apply_coach);
        tvArea = (TextView) findView(R.id.tv_area_activity_apply_coach);
        tvSendSecurity = (TextView) findView(R.id.tv_send_security_code_activity_apply_coach);
        tvSportType = (TextView) findView(R.id.tv_teaching_project_activity_apply_coach);
        tvCoachYear = (TextView) findView(R.id.tv_teaching_age_activity_apply_coach);
        tvServiceArea = (TextView) findView(R.id.tv_service_area_activity_apply_coach);

        etIdNumber = (EditText) findView(R.id.et_identity_card_activity_apply_coach);
        etMobile = (EditText) findView(R.id.et_mobile_activity_apply_coach);
        etSecurityNumber = (EditText) findView(R.id.et_security_code_activity_apply_coach);
        etExperience = (EditText) findView(R.id.et_teaching_experience_activity_apply_coach);
        etSelfIntroduce = (EditText) findView(R.id.et_self_introduce_activity_apply_coach);
        etAddress = (EditText) findView(R.id.et_service_address_activity_apply_coach);
        etPrice = (EditText) findView(R.id.et_training_price_activity_apply_coach);
        etRealName = (EditText) findView(R.id.et_real_name__activity_apply_coach);

        ivIdCard1 = (ImageView) findView(R.id.iv_upload_identity_photo_1_activity_apply_coach);

        ivIdCard2 = (ImageView) findView(R.id.iv_upload_identity_photo_2_activity_apply_coach);
        // The submit button runs validation and sends the application in onClick.
        findView(R.id.tv_submit_apply_activity_apply_coach)
                .setOnClickListener(this);

        findView(R.id.rl_sex_activity_apply_coach).setOnClickListener(this);
        findView(R.id.rl_upload_identity_photo_1_activity_apply_coach)
                .setOnClickListener(this);
        findView(R.id.rl_upload_identity_photo_2_activity_apply_coach)
                .setOnClickListener(this);

        findView(R.id.rl_born_date_activity_apply_coach).setOnClickListener(
                this);
        findView(R.id.rl_teaching_age_activity_apply_coach).setOnClickListener(
                this);

        // A single row opens the picker for all coach photos. Each slot image gets its own
        // listener only after an upload fills it.
        findView(R.id.rl_upload_coach_photo_activity_apply_coach)
                .setOnClickListener(this);

        findView(R.id.rl_area_activity_apply_coach).setOnClickListener(this);

        findView(R.id.rl_service_area_activity_apply_coach)
                .setOnClickListener(this);

        findView(R.id.rl_teaching_project_activity_apply_coach)
                .setOnClickListener(this);
        // 初始化时间选择
        initTimePop();
        // Built here so that the teaching-age row can show it on its first tap.
        initCoachYearPop();
    }

    /**
     * Sets up the year-month-day picker. Its listener writes the chosen date into tvBirthday as
     * text, and submit later reads that text back.
     */
    private void initTimePop() {
        mTimePop = new TimePopupWindow(this, TimePopupWindow.Type.YEAR_MONTH_DAY);
        // No dismiss listener is attached, so closing the popup without picking leaves the current
        // birthday text as it is.
        mTimePop.setOnDismissListener(null);
        mTimePop.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {

                // With a four-digit year the pattern yields exactly ten characters, for example
                // 1990-05-03, so the substring keeps the whole date.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                String time = formatter.format(date);
                tvBirthday.setText(time.substring(0, 10));
            }
        });
    }

    /**
     * Sets up a number picker for teaching years. The chosen value is stored only as display text
     * in tvCoachYear.
     */
    private void initCoachYearPop() {
        mCoachYearPop = new NumberPopupWindow(this, "年");
        // Limits the choices to the range 0 to 50, with the unit label passed in the constructor.
        mCoachYearPop.setNumberData(0, 50);
        mCoachYearPop.setNumPickerListener(new NumberPopupWindow.NumPickerListener() {
            @Override
            public void onNumberPick(String data, int index) {
                // Appends the same unit label to the picked value. This full text, suffix
                // included, is what submit sends as the coach year.
                tvCoachYear.setText(data + "年");
            }
        });
    }

    /**
     * Creates the four models, registers this activity as their callback, and seeds a fresh mCoach
     * and the form from the current account.
     */
    @Override
    protected void initData() {

        mId1UploadFileModel = new UploadFileModel();
        mId1UploadFileModel.setHttpCallBack(this);

        mId2UploadFileModel = new UploadFileModel();
        mId2UploadFileModel.setHttpCallBack(this);

        mCoachPhotoUploadFileModel = new UploadFileModel();
        mCoachPhotoUploadFileModel.setHttpCallBack(this);

        mApplyCoachModel = new ApplyCoachModel();
        mApplyCoachModel.setHttpCallBack(this);

        // A new Coach is made for each activity instance, so uploads and form values from an
        // earlier screen do not carry over.
        mCoach = new Coach();

        UserInfo userInfo = AccountManager.getInstance().getUserInfo();

        ImageUtil.displayImage(cvUserIcon, userInfo.getPortrait());
        // Only the user id and portrait go into mCoach here. The other profile values reach mCoach
        // at submit time, read from the views.
        mCoach.setUserId(userInfo.getUserId());
        mCoach.setPortrait(userInfo.getPortrait());
        // When the account already has a mobile number, it is prefilled and the security-code row
        // is hidden. Otherwise the row stays visible and the mobile field starts empty.
        if (userInfo.getMobile() != null) {
            mCoach.setMobile(userInfo.getMobile());
            etMobile.setText(userInfo.getMobile());
            findView(R.id.rl_security_code_activity_apply_coach).setVisibility(
                    View.GONE);
        }
        tvDisplayName.setText(userInfo.getDisplayName());
        tvSex.setText(userInfo.getSex());
        // Only the first ten characters are kept, so the text matches the yyyy-MM-dd form the date
        // picker writes. A null birthday leaves the field as it is, and a shorter one is shown whole.
        String birthday = userInfo.getBirthday();
        if (birthday != null) {
            tvBirthday.setText(birthday.length() > 10 ? birthday.substring(0, 10) : birthday);
        }
        // An account with no area shows a fixed default area text, and that text is what submit
        // sends unless the user picks another city.
        if (userInfo.getArea() == null) {
            tvArea.setText("福建厦门");

        } else {
            tvArea.setText(userInfo.getArea());
        }
    }

    /**
     * Supplies the layout that holds every view id looked up in initView.
     */
    @Override
    protected int setContentViewId() {
        return R.layout.activity_apply_coach;
    }

    /**
     * Lists the sex_type labels. The tapped index selects the label from the same array, and that
     * label text, not the index, is what tvSex holds and submit sends.
     */
    private void showSexDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this).setItems(
                R.array.sex_type, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        tvSex.setText(getResources()
                                .getStringArray(R.array.sex_type)[which]);

                    }
                }).create();
        dialog.show();
    }

    /**
     * Lists the sport labels from filter_coach_list. Because hasSpotType checks against the same
     * array, a pick made here is what lets the sport-type check pass.
     */
    private void showSportTypeDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this).setItems(
                R.array.filter_coach_list, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        tvSportType.setText(getResources()
                                .getStringArray(R.array.filter_coach_list)[which]);

                    }
                }).create();
        dialog.show();
    }

    /**
     * Scans filter_coach_list and returns true only when tvSportType's text equals an entry
     * exactly. Any other text returns false and blocks submit.
     */
    private boolean hasSpotType() {
        String[] array = getResources().getStringArray(R.array.filter_coach_list);

        boolean hasSportType = false;
        String sptype = tvSportType.getText().toString();
        for (String type : array) {
            if (sptype.equals(type)) {
                hasSportType = true;
                break;
            }
        }
        return hasSportType;
    }

    /**
     * Dispatches on the tapped view's id. Unknown ids fall through to default and do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_sex_activity_apply_coach:
                showSexDialog();
                break;
            case R.id.rl_born_date_activity_apply_coach:
                // Reuses the single date popup, shown at the bottom of the window.
                mTimePop.showAtLocation(tvBirthday, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.rl_area_activity_apply_coach:
                // A new city popup is built on each tap. Its listener writes the chosen city into
                // tvArea, which submit then sends as the area.
                CityPopupWindow cityPopupWindow = new CityPopupWindow(this, false);
                cityPopupWindow.setOnCitySelectListener(new CityPopupWindow.OnCitySelectListener() {
                    @Override
                    public void onCitySelect(String city) {
                        tvArea.setText(city);
                    }
                });
                cityPopupWindow.showAtLocation(tvArea, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.rl_upload_identity_photo_1_activity_apply_coach:
                Intent intent = new Intent(this, PhotoPickActivity.class);
                // Each ID photo request allows one image, so each ID request starts at most one
                // upload.
                intent.putExtra("extra_max_size", 1);
                startActivityForResult(intent, REQUEST_IDPHOTO1);

                break;
            case R.id.rl_upload_identity_photo_2_activity_apply_coach:
                Intent intent1 = new Intent(this, PhotoPickActivity.class);
                intent1.putExtra("extra_max_size", 1);
                startActivityForResult(intent1, REQUEST_IDPHOTO2);
                break;
            case R.id.rl_upload_coach_photo_activity_apply_coach:
                Intent intent2 = new Intent(this, PhotoPickActivity.class);
                // Coach photos allow up to six images per request. Each image picked starts its
                // own upload.
                intent2.putExtra("extra_max_size", 6);
                startActivityForResult(intent2, REQUEST_COACH_PHOTO);
                break;

            case R.id.rl_teaching_project_activity_apply_coach:
                showSportTypeDialog();
                break;
            case R.id.rl_teaching_age_activity_apply_coach:
                mCoachYearPop.showAtLocation(tvCoachYear, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.rl_service_area_activity_apply_coach:
                // Same flow as the area row, but built with true and writing the result into
                // tvServiceArea.
                CityPopupWindow citysPopupWindow = new CityPopupWindow(this, true);
                citysPopupWindow
                        .setOnCitySelectListener(new CityPopupWindow.OnCitySelectListener() {
                            @Override
                            public void onCitySelect(String city) {
                                tvServiceArea.setText(city);
                            }
                        });
                citysPopupWindow.showAtLocation(tvServiceArea, Gravity.BOTTOM, 0, 0);
                break;
            // The checks run in order, and the first one that fails shows its toast and breaks. So
            // each tap gives at most one message, and the request is sent only when all checks
            // pass.
            case R.id.tv_submit_apply_activity_apply_coach:

                // Only the real name is trimmed before its length check. The ID number and price
                // are checked as typed.
                if (etRealName.getText().toString().trim().length() == 0) {
                    ToastUtil.showLong(this,
                            R.string.apply_coach_fill_your_real_name);
                    break;
                }
                if (etIdNumber.getText().toString().length() == 0) {
                    ToastUtil
                            .showLong(this,
                                    R.string.apply_coach_fill_your_id_number);
                    break;
                }
                //要求必须上传身份证照片
                if (mCoach.getIdPhoto() == null) {
                    ToastUtil.showLong(this, R.string.apply_coach_upload_id_photo);
                    break;
                }

                if (!hasSpotType()) {
                    ToastUtil.showLong(this, R.string.apply_coach_choose_sport_type);
                    break;
                }
                if (etPrice.getText().toString().length() == 0) {
                    ToastUtil.showLong(this,
                            R.string.apply_coach_fill_your_price);
                    break;
                }

                // 填充认证教练资料并提交
                mCoach.setRealName(etRealName.getText().toString());
                mCoach.setSex(tvSex.getText().toString());
                mCoach.setBirthday(tvBirthday.getText().toString());
                mCoach.setArea(tvArea.getText().toString());
                mCoach.setIdNumber(etIdNumber.getText().toString());
                mCoach.setMobile(etMobile.getText().toString());
                mCoach.setSportType(tvSportType.getText().toString());
                mCoach.setCoachYear(tvCoachYear.getText().toString());
                mCoach.setExperience(etExperience.getText().toString());
                mCoach.setServiceArea(tvServiceArea.getText().toString());
                mCoach.setPrice(etPrice.getText().toString());
                // The role constant is sent as its decimal string.
                mCoach.setRoleType(String.valueOf(Constants.ROLE_TYPE_COACH));
                mCoach.setServiceAddress(etAddress.getText().toString());
                mCoach.setDescription(etSelfIntroduce.getText().toString());
                // Sends the filled mCoach. Every tap that passes the checks sends again, and the
                // same mCoach object is reused each time.
                mApplyCoachModel.start(mCoach);
                break;

            default:
                break;
        }
    }

    /**
     * Starts one upload per image returned by the picker. resultCode is not read, so a cancelled
     * pick is skipped only through the null-data and empty-list checks.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_IDPHOTO1:
                if (data != null) {
                    // The picker returns its selection as a serializable list under this key. The
                    // cast to List<ImageItem> is unchecked.
                    final List<ImageItem> list = (List<ImageItem>) data.getSerializableExtra("extra_select_list");
                    if(list == null || list.size() == 0){
                        break;
                    }

                    for (ImageItem image : list) {

                        // Uploads run on mId1UploadFileModel, so their result is routed to the
                        // first ID-card slot.
                        mId1UploadFileModel.start(PageConstant.PAGE_DYMAIC,
                                new File(image.imagePath));
                    }
                }
                break;

            case REQUEST_IDPHOTO2:
                if (data != null) {
                    final List<ImageItem> list = (List<ImageItem>) data.getSerializableExtra("extra_select_list");
                    if(list == null || list.size() == 0){
                        break;
                    }
                    for (ImageItem image : list) {
                        // Uploads run on the second ID model, so their result is routed to the
                        // second ID-card slot.
                        mId2UploadFileModel.start(
                                PageConstant.PAGE_DYMAIC,
                                new File(image.imagePath));
                    }
                }


                break;
            case REQUEST_COACH_PHOTO:
                if (data != null) {
                    final List<ImageItem> list = (List<ImageItem>) data.getSerializableExtra("extra_select_list");
                    if(list == null || list.size() == 0){
                        break;
                    }
                    // Every selected file starts on the same model, so several uploads can be in
                    // flight at once. Their results arrive one by one in onSuccess, in completion
                    // order.
                    for (ImageItem image : list) {
                        mCoachPhotoUploadFileModel.start(
                                PageConstant.PAGE_DYMAIC,
                                new File(image.imagePath));
                    }
                }
                break;
        }

    }

    /**
     * A null result skips all routing but still dismisses the loading dialog. Otherwise the tag
     * picks the branch, and each branch casts the result to the response type its model returns.
     */
    @Override
    public void onSuccess(final int tag, Object result) {
        if (result != null) {

            if (tag == mId1UploadFileModel.getTag()) {
                ToastUtil.showLong(this, "上传成功1");

                UploadImageResponse response = (UploadImageResponse) result;

                // The small URL is shown in the slot and stored as the ID photo, while the
                // full-format URL is used only for the preview screen.
                String p = response.getData().getSmallImageUrl();
                ivIdCard1.setVisibility(View.VISIBLE);
                // Hides the placeholder text so the uploaded image takes its place.
                this.findView(R.id.tv_upload_identity_photo_1_activity_apply_coach).setVisibility(View.GONE);
                ImageUtil.displayImage(ivIdCard1, p);
                ImageInfo data = response.getData();
                final String bigBmpUrl = data.getFullImageFromatUrl();
                LogUtil.log("big bitmap --- >" + bigBmpUrl +
                        "\r\n " + data.getBigImageUser() + "\r\n " + p);
                // setOnClickListener replaces any earlier listener, so a new upload makes the
                // preview open the latest image.
                ivIdCard1.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ApplyCoachActivity.this, CoachBigPhotoActivity.class);
                        intent.putExtra("big_photo", bigBmpUrl);
                        startActivity(intent);
                    }
                });
                mCoach.setIdPhoto(p);

            } else if (tag == mId2UploadFileModel.getTag()) {


                UploadImageResponse response = (UploadImageResponse) result;
                ImageInfo data = response.getData();
                String p = data.getSmallImageUrl();
                ToastUtil.showLong(this, "上传成功2" + p);
                LogUtil.log("uploadiamge --- >"
                        + response.getData().toString());
                // Same display steps as the first ID slot, using the second slot's image and
                // placeholder.
                ivIdCard2.setVisibility(View.VISIBLE);
                this.findView(R.id.tv_upload_identity_photo_2_activity_apply_coach).setVisibility(View.GONE);
                ImageUtil.displayImage(ivIdCard2, p);
                String bigBmpUrl = data.getFullImageFromatUrl();

                LogUtil.log("big bitmap --- >" + bigBmpUrl +
                        "\r\n " + data.getBigImageUser() + "\r\n " + p);
                final String fbp = bigBmpUrl;
                // fbp is a final copy of the URL, so the anonymous listener can capture it.
                ivIdCard2.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ApplyCoachActivity.this, CoachBigPhotoActivity.class);
                        intent.putExtra("big_photo", fbp);
                        startActivity(intent);
                    }
                });


            } else if (tag == mCoachPhotoUploadFileModel.getTag()) {
                // The index shown is the slot that this result is about to fill.
                ToastUtil.showLong(this, "上传教练照片成功" + showCoachPhotoIndex);
                LogUtil.log("result --- >" + showCoachPhotoIndex);
                UploadImageResponse response = (UploadImageResponse) result;

                String p = response.getData().getSmallImageUrl();

                // The placeholder is hidden when the first slot fills. The second and third
                // containers appear when the index reaches 2 and 4, that is, with the third and
                // fifth photos. After the index wraps, they are already visible.
                if (showCoachPhotoIndex == 0) {
                    findView(R.id.tv_upload_coach_photo_1_activity_apply_coach).setVisibility(
                            View.INVISIBLE);
                }
                if (showCoachPhotoIndex == 2) {
                    findView(R.id.ll_upload_coach_photo_2_activity_apply_coach)
                            .setVisibility(View.VISIBLE);
                }
                if (showCoachPhotoIndex == 4) {
                    findView(R.id.ll_upload_coach_photo_3_activity_apply_coach)
                            .setVisibility(View.VISIBLE);
                }
                // The index must still be in 0..5 here to address ivCoachPhotos. The picker caps
                // each request at six photos, and the index wraps back to 0 after the sixth slot.
                ImageUtil.displayImage(ivCoachPhotos[showCoachPhotoIndex], p);
                ImageInfo data = response.getData();
                final String bigBmpUrl = data.getFullImageFromatUrl();

                LogUtil.log("big bitmap --- >" + bigBmpUrl +
                        "\r\n " + data.getBigImageUser() + "\r\n " + p);
                ivCoachPhotos[showCoachPhotoIndex].setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ApplyCoachActivity.this, CoachBigPhotoActivity.class);
                        intent.putExtra("big_photo", bigBmpUrl);
                        startActivity(intent);
                    }
                });
                // The slot index moves forward only when an upload succeeds. Photos therefore fill
                // the six slots in the order their callbacks arrive, not in the order they were
                // picked. A failed upload leaves the index where it is. After the sixth slot the
                // next photo replaces the first.
                showCoachPhotoIndex = (showCoachPhotoIndex + 1) % ivCoachPhotos.length;
                // Each success adds its small URL, so mCoach sends every uploaded photo,
                // comma-separated.
                mCoach.setCoachPhoto(TextUtils.isEmpty(mCoach.getCoachPhoto()) ? p : mCoach.getCoachPhoto() + "," + p);
            } else if (tag == mApplyCoachModel.getTag()) {
                // The apply response is only logged and shown as a toast; the activity stays open.
                ToastUtil.showLong(this, "上传成功4");
                CoachDetailResponse response = (CoachDetailResponse) result;
                LogUtil.log("uploadiamge --- >"
                        + response.getData().toString());


            }
        }
        dismissLoadingDialog();
    }

    /**
     * Only failures of the apply request and of coach-photo uploads show a message. ID-photo
     * failures just close the loading dialog. The two checks are separate ifs, not else-if.
     */
    @Override
    public void onFail(int tag, int code, String errorMsg) {

        if (tag == mApplyCoachModel.getTag()) {
            ToastUtil.showLong(this, "上传成功4" + errorMsg);
        }
        if (tag == mCoachPhotoUploadFileModel.getTag()) {
            ToastUtil.showLong(this, "上传教练图片失败" + errorMsg);
        }
        dismissLoadingDialog();

    }

    /**
     * The tag is ignored, so requests from all four models share the one loading dialog, which
     * onSuccess and onFail dismiss.
     */
    @Override
    public void onPreLoad(int tag) {
        showLoadingDialog();
    }
}

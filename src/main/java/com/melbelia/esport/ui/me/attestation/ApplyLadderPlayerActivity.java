/*
 * Collects an application to become a ladder player, prefilled from the logged-in account, and
 * sends it to the server as a Coach record. initView binds the widgets and builds the reusable
 * date and year pickers. initData creates one upload model per photo slot plus an apply model, all
 * reporting back to this activity, and seeds mCoach from the account. Photos picked in
 * PhotoPickActivity return through onActivityResult, which starts the matching upload, and
 * onSuccess stores the resulting URLs in mCoach. The submit click validates the form, copies every
 * field into mCoach and starts the apply request, so the first ID photo must finish uploading
 * before a submission can pass.
 */
package com.melbelia.esport.ui.me.attestation;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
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
 * Acts as both the click listener for every form row and the HTTP callback for all four network
 * models, so one onClick and one onSuccess serve the whole screen.
 */
public class ApplyLadderPlayerActivity extends BaseActivity implements View.OnClickListener, IHttpCallBack {
    /**
     * Request codes passed to startActivityForResult; onActivityResult switches on them to decide
     * which upload model receives the picked file.
     */
    static final int REQUEST_IDPHOTO1 = 0;
    static final int REQUEST_IDPHOTO2 = 1;
    static final int REQUEST_COACH_PHOTO = 3;
    /**
     * Both popups are built once in initView and reused on every tap, while the city popups in
     * onClick are created anew on each click.
     */
    TimePopupWindow mTimePop;
    NumberPopupWindow mCoachYearPop;
    private CircleImageView cvUserIcon;
    private TextView tvDisplayName;
    private TextView tvSex;
    private TextView tvBirthday;
    private TextView tvArea;
    private TextView tvSendSecurity;
    private TextView tvSportType;
    private TextView tvCoachYear;
    private TextView tvServiceArea;

    private EditText etIdNumber;
    private EditText etMobile;
    private EditText etSecurityNumber;
    private EditText etAddress;
    private EditText etSelfIntroduce;
    private EditText etPrice;
    private EditText etRealName;
    /**
     * Each photo slot has its own model so that its tag tells onSuccess which slot a finished
     * upload belongs to.
     */
    private UploadFileModel mId1UploadFileModel;
    private UploadFileModel mId2UploadFileModel;
    private UploadFileModel mCoachPhotoUploadFileModel;
    private ImageView ivIdCard1;
    private ImageView ivIdCard2;
    /**
     * Filled in stages: user id, portrait and mobile in initData, photo URLs in onSuccess, and the
     * remaining form fields just before submission.
     */
    private Coach mCoach;
    private ApplyCoachModel mApplyCoachModel;

    @Override
    protected void initView() {
        setTitle(R.string.apply_ladder_player);
        cvUserIcon = (CircleImageView) findView(R.id.cv_user_icon_activity_apply_ladder);
        tvDisplayName = (TextView) findView(R.id.tv_user_name_activity_apply_ladder);
        tvSex = (TextView) findView(R.id.tv_sex_activity_apply_ladder);
        tvBirthday = (TextView) findView(R.id.tv_born_date_activity_apply_ladder);
        tvArea = (TextView) findView(R.id.tv_area_activity_apply_ladder);
        tvSendSecurity = (TextView) findView(R.id.tv_send_security_code_activity_apply_ladder);
        tvSportType = (TextView) findView(R.id.tv_teaching_project_activity_apply_ladder);
        tvCoachYear = (TextView) findView(R.id.tv_teaching_age_activity_apply_ladder);
        tvServiceArea = (TextView) findView(R.id.tv_service_area_activity_apply_ladder);

        etIdNumber = (EditText) findView(R.id.et_identity_card_activity_apply_ladder);
        etMobile = (EditText) findView(R.id.et_mobile_activity_apply_ladder);
        etSecurityNumber = (EditText) findView(R.id.et_security_code_activity_apply_ladder);
        etSelfIntroduce = (EditText) findView(R.id.et_self_introduce_activity_apply_ladder);
        etAddress = (EditText) findView(R.id.et_service_address_activity_apply_ladder);
        etPrice = (EditText) findView(R.id.et_training_price_activity_apply_ladder);
        etRealName = (EditText) findView(R.id.et_real_name__activity_apply_ladder);

        ivIdCard1 = (ImageView) findView(R.id.iv_upload_identity_photo_1_activity_apply_ladder);
        ivIdCard2 = (ImageView) findView(R.id.iv_upload_identity_photo_2_activity_apply_ladder);

        findView(R.id.tv_submit_apply_activity_apply_ladder).setOnClickListener(this);
        findView(R.id.rl_sex_activity_apply_ladder).setOnClickListener(this);
        findView(R.id.rl_upload_identity_photo_1_activity_apply_ladder).setOnClickListener(this);
        findView(R.id.rl_upload_identity_photo_2_activity_apply_ladder).setOnClickListener(this);
        findView(R.id.rl_born_date_activity_apply_ladder).setOnClickListener(this);
        findView(R.id.rl_teaching_age_activity_apply_ladder).setOnClickListener(this);
        findView(R.id.rl_area_activity_apply_ladder).setOnClickListener(this);
        findView(R.id.rl_service_area_activity_apply_ladder).setOnClickListener(this);
        findView(R.id.rl_teaching_project_activity_apply_ladder).setOnClickListener(this);

        // Creates the birthday and teaching-year pickers here so onClick only has to show them.
        initTimePop();
        initCoachYearPop();
    }

    private void initTimePop() {
        mTimePop = new TimePopupWindow(this, TimePopupWindow.Type.YEAR_MONTH_DAY);
        mTimePop.setOnDismissListener(null);
        mTimePop.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date) {
                // For a four-digit year this pattern yields exactly ten characters, e.g.
                // 2001-03-09, so substring(0, 10) leaves it unchanged.
                String birthday = new SimpleDateFormat("yyyy-MM-dd").format(date);
                tvBirthday.setText(birthday.substring(0, 10));
            }
        });
    }

    private void initCoachYearPop() {
        // The listener below appends the same suffix to the chosen value, so picking 5 shows "5"
        // followed by that suffix in tvCoachYear.
        mCoachYearPop = new NumberPopupWindow(this, "年");
        // Limits the picker to teaching years between 0 and 50.
        mCoachYearPop.setNumberData(0, 50);
        mCoachYearPop.setNumPickerListener(new NumberPopupWindow.NumPickerListener() {

            @Override
            public void onNumberPick(String value, int position) {
                tvCoachYear.setText(value + "年");
            }
        });
    }

    @Override
    protected void initData() {
        // Every model registers this activity as its callback, so all responses land in onSuccess
        // or onFail and are told apart only by comparing getTag() values.
        mId1UploadFileModel = new UploadFileModel();
        mId1UploadFileModel.setHttpCallBack(this);

        mId2UploadFileModel = new UploadFileModel();
        mId2UploadFileModel.setHttpCallBack(this);

        mCoachPhotoUploadFileModel = new UploadFileModel();
        mCoachPhotoUploadFileModel.setHttpCallBack(this);
        mApplyCoachModel = new ApplyCoachModel();
        mApplyCoachModel.setHttpCallBack(this);
        mCoach = new Coach();
        // This assumes a logged-in user. A null profile birthday leaves the field as it is, and a
        // birthday shorter than ten characters is shown whole.
        UserInfo userInfo = AccountManager.getInstance().getUserInfo();
        // The portrait is shown in the header and also copied into mCoach, so the application
        // carries the account's current portrait.
        ImageUtil.displayImage(cvUserIcon, userInfo.getPortrait());
        mCoach.setUserId(userInfo.getUserId());
        mCoach.setPortrait(userInfo.getPortrait());
        // When the account already has a mobile number it is prefilled and the security-code row
        // is hidden; only accounts without one see that row.
        if (userInfo.getMobile() != null) {
            mCoach.setMobile(userInfo.getMobile());
            etMobile.setText(userInfo.getMobile());
            findView(R.id.rl_security_code_activity_apply_ladder).setVisibility(View.GONE);
        }
        tvDisplayName.setText(userInfo.getDisplayName());
        tvSex.setText(userInfo.getSex());
        String birthday = userInfo.getBirthday();
        if (birthday != null) {
            tvBirthday.setText(birthday.length() > 10 ? birthday.substring(0, 10) : birthday);
        }
        // Only a null area falls back to the fixed default string; an empty area string is shown
        // as it is.
        if (userInfo.getArea() == null) {
            tvArea.setText("福建厦门");
        } else {
            tvArea.setText(userInfo.getArea());
        }
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_apply_ladder_player;
    }

    private void showSexDialog() {
        // The click handler re-reads the same array and indexes it with which, so the text shown
        // is exactly the item tapped.
        Dialog dialog = new AlertDialog.Builder(this).setItems(R.array.sex_type, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                tvSex.setText(getResources().getStringArray(R.array.sex_type)[which]);
            }
        }).create();
        dialog.show();
    }

    /**
     * Uses the same array that hasSpotType checks, so any choice made here passes that check at
     * submit.
     */
    private void showSportTypeDialog() {
        Dialog dialog = new AlertDialog.Builder(this)
                .setItems(R.array.filter_coach_list, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        tvSportType.setText(getResources().getStringArray(R.array.filter_coach_list)[which]);
                    }
                }).create();
        dialog.show();
    }

    /**
     * Returns true only when the current text equals one entry of filter_coach_list exactly; any
     * other text, including empty, returns false and blocks submission.
     */
    private boolean hasSpotType() {
        String sptype = tvSportType.getText().toString();
        String[] array = getResources().getStringArray(R.array.filter_coach_list);
        boolean hasSportType = false;
        for (String type : array) {
            if (sptype.equals(type)) {
                hasSportType = true;
                break;
            }
        }
        return hasSportType;
    }

    @Override
    public void onClick(View v) {
        // Routes each registered row or button by its view id; ids not listed fall through and do
        // nothing.
        switch (v.getId()) {
            case R.id.rl_sex_activity_apply_ladder:
                showSexDialog();
                break;
            case R.id.rl_born_date_activity_apply_ladder:
                mTimePop.showAtLocation(tvBirthday, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.rl_area_activity_apply_ladder:
                // The area picker passes false and the service-area picker below passes true; both
                // write the chosen city straight into their text view.
                CityPopupWindow cp = new CityPopupWindow(this, false);
                cp.setOnCitySelectListener(new CityPopupWindow.OnCitySelectListener() {

                    @Override
                    public void onCitySelect(String city) {
                        tvArea.setText(city);
                    }
                });
                cp.showAtLocation(tvArea, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.rl_upload_identity_photo_1_activity_apply_ladder:
                // extra_max_size of 1 asks the picker for a single image; the selection comes back
                // in onActivityResult under REQUEST_IDPHOTO1.
                Intent intent = new Intent(this, PhotoPickActivity.class);
                intent.putExtra("extra_max_size", 1);
                startActivityForResult(intent, REQUEST_IDPHOTO1);
                break;
            case R.id.rl_upload_identity_photo_2_activity_apply_ladder:
                Intent intent2 = new Intent(this, PhotoPickActivity.class);
                intent2.putExtra("extra_max_size", 1);
                startActivityForResult(intent2, REQUEST_IDPHOTO2);
                break;
            case R.id.rl_teaching_project_activity_apply_ladder:
                showSportTypeDialog();
                break;
            case R.id.rl_teaching_age_activity_apply_ladder:
                mCoachYearPop.showAtLocation(tvCoachYear, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.rl_service_area_activity_apply_ladder:
                CityPopupWindow cp_service = new CityPopupWindow(this, true);
                cp_service.setOnCitySelectListener(new CityPopupWindow.OnCitySelectListener() {

                    @Override
                    public void onCitySelect(String city) {
                        tvServiceArea.setText(city);
                    }
                });
                cp_service.showAtLocation(tvServiceArea, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tv_submit_apply_activity_apply_ladder:
                // Checks run in order and the first failure shows a toast and returns without
                // sending: real name is trimmed so spaces alone fail, while ID number and price
                // are not trimmed, so spaces pass. The photo check looks only at the URL set by
                // the first ID slot's upload.
                if (etRealName.getText().toString().trim().length() == 0) {
                    ToastUtil.showLong(this, R.string.apply_coach_fill_your_real_name);
                    return;
                }

                if (etIdNumber.getText().toString().length() == 0) {
                    ToastUtil.showLong(this, R.string.apply_coach_fill_your_id_number);
                    return;
                }
                if (mCoach.getIdPhoto() == null) {
                    ToastUtil.showLong(this, R.string.apply_coach_upload_id_photo);
                    return;
                }
                if (!hasSpotType()) {
                    ToastUtil.showLong(this, R.string.apply_coach_choose_sport_type);
                    return;
                }
                if (etPrice.getText().toString().length() == 0) {
                    ToastUtil.showLong(this, R.string.apply_coach_fill_your_price);
                    return;
                }

                // Every value is read from the screen at this moment, so a field never touched is
                // sent with whatever text it currently shows, and the mobile set in initData is
                // replaced by the field's current content.
                mCoach.setRealName(etRealName.getText().toString());
                mCoach.setSex(tvSex.getText().toString());
                mCoach.setBirthday(tvBirthday.getText().toString());
                mCoach.setArea(tvArea.getText().toString());
                mCoach.setIdNumber(etIdNumber.getText().toString());
                mCoach.setMobile(etMobile.getText().toString());
                mCoach.setSportType(tvSportType.getText().toString());
                mCoach.setCoachYear(tvCoachYear.getText().toString());
                mCoach.setServiceArea(tvServiceArea.getText().toString());
                mCoach.setPrice(etPrice.getText().toString());
                // The role constant is sent as its decimal string form.
                mCoach.setRoleType(String.valueOf(Constants.ROLE_TYPE_LADDER));
                mCoach.setServiceAddress(etAddress.getText().toString());
                mCoach.setDescription(etSelfIntroduce.getText().toString());

                // The reply arrives later in onSuccess or onFail under mApplyCoachModel's tag; the
                // activity stays open either way.
                mApplyCoachModel.start(mCoach);
                break;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not consulted, so a cancelled pick is filtered out only by the null-intent
        // and empty-list checks below.
        switch (requestCode) {
            case REQUEST_IDPHOTO1: {
                if (data == null) {
                    return;
                }
                // Each returned ImageItem's imagePath becomes a File and starts one upload; with a
                // limit of one image this is normally a single call.
                List<ImageItem> tmpList = (List<ImageItem>) data.getSerializableExtra("extra_select_list");

                if (null == tmpList || tmpList.size() == 0) {
                    return;
                }
                for (ImageItem image : tmpList) {
                    mId1UploadFileModel.start(PageConstant.PAGE_DYMAIC, new File(image.imagePath));
                }

                break;
            }
            case REQUEST_IDPHOTO2: {
                if (data == null) {
                    return;
                }
                List<ImageItem> tmpList = (List<ImageItem>) data.getSerializableExtra("extra_select_list");
                if (tmpList == null || tmpList.size() == 0) {
                    return;
                }
                for (ImageItem image : tmpList) {
                    mId2UploadFileModel.start(PageConstant.PAGE_DYMAIC, new File(image.imagePath));
                }
                break;
            }
            // Same flow as the ID slots, feeding the coach-photo model whose success handler fills
            // mCoach's coach photo.
            case REQUEST_COACH_PHOTO: {
                if (data == null) {
                    return;
                }
                List<ImageItem> tmpList = (List<ImageItem>) data.getSerializableExtra("extra_select_list");
                if (tmpList == null || tmpList.size() == 0) {
                    return;
                }
                for (ImageItem image : tmpList) {
                    mCoachPhotoUploadFileModel.start(PageConstant.PAGE_DYMAIC, new File(image.imagePath));
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * A null response object is ignored entirely; otherwise the tag is compared against each model
     * in turn and a tag matching none does nothing.
     */
    @Override
    public void onSuccess(final int tag, Object object) {
        if (object != null) {
            if (tag == mId1UploadFileModel.getTag()) {
                ToastUtil.showLong(this, "上传成功1");
                UploadImageResponse rs = (UploadImageResponse) object;
                // The first slot keeps the small-image URL, shows it in place of the upload prompt
                // and stores it as the ID photo, which is what unblocks submission.
                final String p = rs.getData().getSmallImageUrl();
                ivIdCard1.setVisibility(View.VISIBLE);
                findView(R.id.tv_upload_identity_photo_1_activity_apply_ladder).setVisibility(View.GONE);

                ImageUtil.displayImage(ivIdCard1, p);
                ImageInfo imageinfo = rs.getData();
                // The full-format URL is captured so tapping the thumbnail opens
                // CoachBigPhotoActivity with it under the "big_photo" extra.
                final String bigBmpUrl = imageinfo.getFullImageFromatUrl();
                LogUtil.log("big bitmap --- >" + bigBmpUrl + "\r\n " + imageinfo.getBigImageUser() + "\r\n " + p);

                ivIdCard1.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        Intent intent = new Intent(ApplyLadderPlayerActivity.this, CoachBigPhotoActivity.class);
                        intent.putExtra("big_photo", bigBmpUrl);
                        startActivity(intent);
                    }
                });
                mCoach.setIdPhoto(p);
            } else if (tag == mId2UploadFileModel.getTag()) {
                UploadImageResponse rs = (UploadImageResponse) object;
                // The second slot displays the big-user URL but never writes it into mCoach, so
                // only the first slot affects the submitted record.
                final String p = rs.getData().getBigImageUser();
                ToastUtil.showLong(this, "上传成功2" + p);
                LogUtil.log("uploadiamge --- >" + rs.getData().toString());
                // The view changes are posted through runOnUiThread, which runs them at once when
                // already on the UI thread and queues them otherwise.
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        ivIdCard2.setVisibility(View.VISIBLE);
                        findView(R.id.tv_upload_identity_photo_2_activity_apply_ladder).setVisibility(View.GONE);
                        ImageUtil.displayImage(ivIdCard2, p);
                    }
                });
                ImageInfo imageinfo = rs.getData();
                final String bigBmpUrl = imageinfo.getFullImageFromatUrl();
                LogUtil.log("big bitmap --- >" + bigBmpUrl + "\r\n " + imageinfo.getBigImageUser() + "\r\n " + p);

                // Rebinds the thumbnail's click listener on each successful upload, so a later
                // upload replaces the enlarged-photo URL.
                ivIdCard2.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        Intent intent = new Intent(ApplyLadderPlayerActivity.this, CoachBigPhotoActivity.class);
                        intent.putExtra("big_photo", bigBmpUrl);
                        startActivity(intent);
                    }
                });

            } else if (tag == mCoachPhotoUploadFileModel.getTag()) {
                ToastUtil.showLong(this, "上传成功3");
                UploadImageResponse rs = (UploadImageResponse) object;
                // The coach photo's big-user URL is stored in mCoach with no change to the screen.
                final String p = rs.getData().getBigImageUser();
                mCoach.setCoachPhoto(p);
            } else if (tag == mApplyCoachModel.getTag()) {
                ToastUtil.showLong(this, "上传成功4");
                // The apply reply is only shown as a toast and logged; nothing on the form is
                // reset.
                CoachDetailResponse rs = (CoachDetailResponse) object;
                LogUtil.log("uploadiamge --- >" + rs.getData().toString());
            }

        }
    }

    @Override
    public void onFail(int tag, int errorCode, String object) {
        // Only a failed apply request produces a message, with the server's text appended; failed
        // photo uploads leave their slot unchanged, so an empty first slot keeps blocking
        // submission.
        if (tag == mApplyCoachModel.getTag()) {
            ToastUtil.showLong(this, "上传成功4" + object);
        }
    }

    /**
     * Requests start with no loading indicator because this hook is left empty.
     */
    @Override
    public void onPreLoad(int tag) {

    }

}

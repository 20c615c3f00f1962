/*
 * Lets the user edit a club that arrives under EXTRA_CLUB. initView binds the form and builds the
 * pickers. initData creates the two HTTP models and fills the form from the club. onClick opens a
 * picker or the image chooser, or validates the form and submits it. A chosen image is shown
 * locally and uploaded, and the upload callback stores the returned image URL on mClub so that a
 * later submit sends it. Both models report to this activity's callback methods, which tell them
 * apart by tag; a successful edit returns the updated club under EXTRA_CLUB and finishes.
 */
package com.melbelia.esport.ui.me.club;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.CityPopupWindow;
import com.bigkoo.pickerview.OptionsPopupWindow;
import com.melbelia.esport.R;
import com.melbelia.esport.app.AccountManager;
import com.melbelia.esport.common.LocationInfo;
import com.melbelia.esport.common.PageConstant;
import com.melbelia.esport.entity.Club;
import com.melbelia.esport.http.model.EditClubModel;
import com.melbelia.esport.http.model.UploadFileModel;
import com.melbelia.esport.http.response.UploadImageResponse;
import com.minolia.devframework.http.IHttpCallBack;
import com.minolia.devframework.ui.BaseActivity;
import com.minolia.devframework.ui.photopick.SelectPictureActivity;
import com.minolia.devframework.ui.view.CircleImageView;
import com.minolia.devframework.utils.BitmapUtil;
import com.minolia.devframework.utils.ImageUtil;
import com.minolia.devframework.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * @类描述:编辑俱乐部资料
 */
public class EditClubActivity extends BaseActivity implements View.OnClickListener, IHttpCallBack {

    /**
     * Key used both to read the incoming club and to return the edited one as the activity result.
     */
    public static final String EXTRA_CLUB = "extra_club";
    /**
     * Request code for the picture chooser, matched again in onActivityResult.
     */
    public static final int REQUEST_CLUB_IMAGE = 19889;
    /**
     * tvType is only the anchor view for the type popup; the chosen type text lives in tvClubType.
     */
    private TextView tvType, tvClubType, tvStyle, tvIconStatus,tvLocation;
    private CircleImageView cvIcon;
    private EditText edtAttribution, edtGonggao, etClubName, etSimpleIntro, etActivityArea, etActivityTime,
            etSign;
    private RelativeLayout rlArea;
    private ArrayList<String> mTypes;
    private ArrayList<String> mStyles;
    private OptionsPopupWindow mTypeOption, mStyleOption;
    private UploadFileModel mUploadFileModel;
    private File mIconFile;
    /**
     * The club being edited supplies the initial form values and is also the object written to and
     * sent on submit; the submit path and the upload callback write into it directly, so both
     * depend on a club having been passed in.
     */
    private Club mClub;
    private EditClubModel mEditClubModel;
    private CityPopupWindow mCityWindow;//地区选择器

    @Override
    protected void initView() {
        setTitle(R.string.edit_club_info);
        findView(R.id.rl_icon_activity_create_club).setOnClickListener(this);
        findView(R.id.rl_type_activity_create_club).setOnClickListener(this);
        findView(R.id.rl_member_count_activity_create_club).setOnClickListener(this);
        findView(R.id.tv_create_activity_create_club).setOnClickListener(this);

        edtAttribution = (EditText) findView(R.id.et_attribution_activity_create_club);
        edtGonggao = (EditText) findView(R.id.et_gonggao_introduce_activity_create_club);
        tvClubType = (TextView) findView(R.id.tv_club_type_activity_create_club);
        tvStyle = (TextView) findView(R.id.tv_style_activity_create_club);
        cvIcon = (CircleImageView) findView(R.id.cv_icon_activity_create_club);
        // Default head image shown until setClubInfo loads the club's portrait over it.
        cvIcon.setImageResource(R.mipmap.homepage_team_default_head);
        tvIconStatus = (TextView) findView(R.id.tv_icon_status_activity_club);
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
        // The picker listeners write into tvStyle, tvClubType, edtAttribution, rlArea and
        // tvLocation, so the pickers are built only after those views are bound above.
        initOptions();
    }

    private void initOptions() {
        mStyleOption = new OptionsPopupWindow(this);
        mTypeOption = new OptionsPopupWindow(this);
        mStyles = new ArrayList<String>();
        mStyles.add("防守型");
        mStyles.add("进攻型");
        mStyles.add("攻守兼备型");
        // The selected index options1 indexes mStyles directly; the other two option indexes are
        // ignored.
        mStyleOption.setPicker(mStyles);
        mStyleOption.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                tvStyle.setText(mStyles.get(options1));
            }
        });

        mTypes = new ArrayList<String>();
        mTypes.add("企业");
        mTypes.add("校园");
        mTypes.add("草根");
        mTypeOption.setPicker(mTypes);
        mTypeOption.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                tvClubType.setText(mTypes.get(options1));
                // Index 2 is the third type. Choosing it clears the attribution text and hides
                // rlArea. checkData does not check attribution, so submit still passes and sends
                // an empty attribution. Any other type shows rlArea again.
                if (options1 == 2) {
                    edtAttribution.setText("");
                    rlArea.setVisibility(View.GONE);
                } else {
                    rlArea.setVisibility(View.VISIBLE);
                }
            }
        });
        mCityWindow = new CityPopupWindow(this,true);
        mCityWindow.setOnCitySelectListener(new CityPopupWindow.OnCitySelectListener() {
            @Override
            public void onCitySelect(String text) {
                // The city picker reports a single text, which is stored as shown and later sent
                // as the club's area.
                tvLocation.setText(text);
            }
        });
    }

    @Override
    protected void initData() {
        mUploadFileModel = new UploadFileModel();
        // Both models share this activity as their callback, so onSuccess and onFail compare the
        // tag with each model's getTag.
        mUploadFileModel.setHttpCallBack(this);
        mEditClubModel = new EditClubModel();
        mEditClubModel.setHttpCallBack(this);
        // With no club in the intent the form stays blank apart from the default image.
        mClub = (Club) getIntent().getSerializableExtra(EXTRA_CLUB);
        if (mClub != null) {
            setClubInfo();
        }
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_edit_club;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_icon_activity_create_club:
                Intent intent = new Intent(this, SelectPictureActivity.class);
                // Limits the chooser to one picture; onActivityResult reads only the first path.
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
            case R.id.tv_create_activity_create_club:
                if (checkData()) {
                    // Each form field overwrites the club's previous value. Max members is fixed
                    // at "200" and the position comes from LocationInfo rather than from the form;
                    // the portrait is left as set by the last upload.
                    mClub.setProperty(tvClubType.getText().toString());
                    mClub.setAttribution(edtAttribution.getText().toString());
                    mClub.setAnnouncement(edtGonggao.getText().toString());
                    mClub.setStyle(tvStyle.getText().toString());
                    mClub.setClubName(etClubName.getText().toString());
                    mClub.setClubDescription(etSimpleIntro.getText().toString());
                    // The owner id comes from the logged-in account, not from the form.
                    mClub.setUserId(AccountManager.getInstance().getUserInfo().getUserId());
                    mClub.setMaxMember("200");
                    mClub.setArea(tvLocation.getText().toString());
                    mClub.setPosition(LocationInfo.getPosition());
                    mClub.setActivityLocation(etActivityArea.getText().toString());
                    mClub.setActivityTime(etActivityTime.getText().toString());
                    mClub.setSignature(etSign.getText().toString());
                    // The reply arrives in onSuccess or onFail with mEditClubModel's tag.
                    mEditClubModel.start(mClub);
                } else {
                    // Reached when any of the required fields checked by checkData is empty.
                    ToastUtil.showShort(this, "请检查数据填写是否完整");
                }
                break;
        }
    }

    private void setClubInfo() {
        // The default head resource is passed as the third argument alongside the club's portrait.
        ImageUtil.displayImage(cvIcon, mClub.getClubPortrait(), R.mipmap.homepage_team_default_head);
        tvClubType.setText(mClub.getProperty());
        edtAttribution.setText(mClub.getAttribution());
        edtGonggao.setText(mClub.getAnnouncement());
        tvStyle.setText(mClub.getStyle());
        etClubName.setText(mClub.getClubName());
        etSimpleIntro.setText(mClub.getClubDescription());
        etActivityArea.setText(mClub.getActivityLocation());
        etActivityTime.setText(mClub.getActivityTime());
        etSign.setText(mClub.getSignature());
        tvLocation.setText(mClub.getArea());
    }


    private boolean checkData() {
        // Nine fields are required; attribution is not among them, so it may be blank. The &&
        // chain stops at the first empty field.
        boolean b = isNoEmpty(tvClubType.getText().toString()) && isNoEmpty(edtGonggao.getText().toString())
                && isNoEmpty(tvStyle.getText().toString()) && isNoEmpty(etClubName.getText().toString())
                && isNoEmpty(etSimpleIntro.getText().toString()) && isNoEmpty(etActivityArea.getText().toString())
                && isNoEmpty(etActivityTime.getText().toString()) && isNoEmpty(etSign.getText().toString())
                && isNoEmpty(tvLocation.getText().toString());
        return b;
    }

    private boolean isNoEmpty(String data) {
        // TextUtils.isEmpty is true only for null or zero length, so whitespace-only text counts
        // as filled.
        return !TextUtils.isEmpty(data);
    }

    @Override
    public void onSuccess(int tag, Object result) {
        // Closes the dialog shown in onPreLoad for either model.
        dismissLoadingDialog();
        // Two separate checks rather than else-if; each tag is handled by its own block.
        if (tag == mUploadFileModel.getTag()) {
            UploadImageResponse response = (UploadImageResponse) result;
            // Only mClub is updated here, so the new portrait reaches the server with the next
            // successful submit.
            mClub.setClubPortrait(response.getData().getBigImageUser());
            tvIconStatus.setText("点击更换");
        }
        if (tag == mEditClubModel.getTag()) {
            // The edited club goes back with RESULT_OK so the caller can refresh from it.
            Intent intent = new Intent();
            intent.putExtra(EXTRA_CLUB, mClub);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onFail(int tag, int code, String errorMsg) {
        dismissLoadingDialog();
        ToastUtil.showShort(this, errorMsg);
    }

    @Override
    public void onPreLoad(int tag) {
        showLoadingDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CLUB_IMAGE && resultCode == RESULT_OK) {
            // The chooser returns the paths as a list; index 0 is taken because at most one
            // picture was allowed.
            List<String> list = (List<String>) data.getSerializableExtra("intent_selected_picture");
            final String path = list.get(0);
            ImageUtil.diaplayNativeImage(cvIcon, "file://" + path);
            // Scaling the file to a 320 by 320 thumbnail runs on a new thread, and the upload is
            // started from that thread with the thumbnail.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    mUploadFileModel.start(PageConstant.PAGE_DYMAIC, BitmapUtil.getThumbnailPic(EditClubActivity.this, new File(path), 320, 320));
                }
            }).start();
        }
        // super is called for every request code, including ones this activity doesn't handle.
        super.onActivityResult(requestCode, resultCode, data);
    }
}

/*
 * Shows the full profile of one coach of the practice-partner type, passed in as a Serializable
 * extra. initView looks up the header, profile and action views and registers click handlers.
 * initData reads the Coach from the intent and fills those views, so the views must already be
 * found. Only the back button has a handling case, and it closes the screen.
 */
package com.melbelia.esport.ui.me.attestation;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melbelia.esport.R;
import com.melbelia.esport.common.Constants;
import com.melbelia.esport.entity.Coach;
import com.minolia.devframework.ui.BaseActivity;
import com.minolia.devframework.ui.view.CircleImageView;
import com.minolia.devframework.utils.ImageUtil;

public class LadderDetailActivity extends BaseActivity implements View.OnClickListener{

    private ImageView ivUserPhoto;
    private ImageView ivSex;
    private CircleImageView cvUserIcon;
    private TextView tvUserName;
    private TextView tvAge;
    private TextView tvSportType;
    private TextView tvCoachYears;
    private TextView tvAttestation;
    private TextView tvLevel;
    private TextView tvPersonSign;
    private TextView tvSelfIntroduce;
    private TextView tvExperience;
    private TextView tvServiceArea;
    private TextView tvPrice;
    private TextView tvAddress;
    private RelativeLayout rlSexAndAge;


    /**
     * Callers must put the Coach under this key; RefereeDetailActivity uses the same key value.
     */
    public static final String EXTRA_NAME = "referee";

    @Override
    protected void initView() {
        // The screen draws its own header with a back image, so the framework title bar is hidden.
        setTitleVisibility(false);
        ivUserPhoto = (ImageView) findView(R.id.iv_user_background_activity_ladder_detail);
        ivSex = (ImageView) findView(R.id.iv_sex_activity_ladder_detail);
        cvUserIcon = (CircleImageView) findView(R.id.cv_user_icon_activity_ladder_detail);
        tvUserName = (TextView) findView(R.id.tv_user_name_activity_ladder_detail);
        tvAge = (TextView) findView(R.id.tv_age__activity_ladder_detail);
        tvSportType = (TextView) findView(R.id.tv_teaching_project_activity_ladder_detail);
        tvCoachYears = (TextView) findView(R.id.tv_teaching_age_activity_ladder_detail);
        tvLevel = (TextView) findView(R.id.tv_level_activity_ladder_detail);
        tvAttestation = (TextView) findView(R.id.tv_attestation_activity_ladder_detail);
        tvPersonSign = (TextView) findView(R.id.tv_personal_sign_activity_ladder_detail);
        tvSelfIntroduce = (TextView) findView(R.id.tv_self_introduce_activity_ladder_detail);
        tvExperience = (TextView) findView(R.id.tv_experience_activity_ladder_detail);
        tvServiceArea = (TextView) findView(R.id.tv_area_activity_ladder_detail);
        tvPrice = (TextView) findView(R.id.tv_price_activity_ladder_detail);
        tvAddress = (TextView) findView(R.id.tv_address_activity_ladder_detail);
        rlSexAndAge = (RelativeLayout) findView(R.id.rl_sex_age_activity_ladder_detail);

        // All three rows send clicks to onClick, which switches on the view id.
        findView(R.id.rl_send_message_activity_ladder_detail).setOnClickListener(this);
        findView(R.id.rl_phone_call_activity_ladder_detail).setOnClickListener(this);
        findView(R.id.iv_back_activity_ladder_detail).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // If the extra is missing, coach is null and the next line throws.
        Coach coach = (Coach) getIntent().getSerializableExtra(EXTRA_NAME);
        ImageUtil.displayImage(ivUserPhoto,coach.getPhoto());
        ImageUtil.displayImage(cvUserIcon,coach.getPortrait());
        String sex = coach.getSex();
        // Only this exact sex value swaps in the male icon and the light blue background; any
        // other value, including null, keeps the layout's defaults.
        if ("男".equals(sex)){
            ivSex.setImageResource(R.mipmap.e_circle_sex_man_icon);
            rlSexAndAge.setBackgroundResource(R.drawable.shape_light_blue_bg);
        }
        tvAge.setText(coach.getAge());
        tvUserName.setText(coach.getRealName());
        // The service area text fills both the address and the area fields.
        tvAddress.setText(coach.getServiceArea());
        tvServiceArea.setText(coach.getServiceArea());
        tvExperience.setText(coach.getExperience());
        // The status is compared as a string, so the constant is converted with String.valueOf;
        // the badge is shown only on an exact match and is removed from layout otherwise.
        tvAttestation.setVisibility(String.valueOf(Constants.COACH_STATUS_PASSED).equals(coach.getCoachStatus()) ? View.VISIBLE : View.GONE);
        tvPersonSign.setText(coach.getPersonalSignature());
        // The price is followed by a fixed unit suffix; a null price would show as the text "null"
        // before it.
        tvPrice.setText(coach.getPrice()+"/小时");
        // The sport type follows a fixed label prefix in the same view.
        tvSportType.setText("陪练项目："+coach.getSportType());
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_ladder_detail;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Finishing the activity returns to the screen that started it.
            case R.id.iv_back_activity_ladder_detail:
                finish();
                break;
        }
    }
}

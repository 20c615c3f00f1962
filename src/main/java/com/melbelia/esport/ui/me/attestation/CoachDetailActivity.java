/*
 * Shows one coach's profile, read from the Intent that started the screen. The base activity
 * inflates the layout id that setContentViewId returns. initView binds the views and click
 * listeners, then initData fills them from a Serializable Coach stored under EXTRA_NAME. initData
 * writes into fields that initView sets, so initView has to run first.
 */
package com.melbelia.esport.ui.me.attestation;

import android.content.Intent;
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

public class CoachDetailActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Intent extra key under which callers must put a Serializable Coach; initData casts the extra
     * to Coach with no type check.
     */
    public static final String EXTRA_NAME = "coach";

    private ImageView ivUserPhoto;
    private ImageView ivSex;
    private CircleImageView cvUserIcon;
    private TextView tvUserName;
    private TextView tvAge;
    private TextView tvSportType;
    private TextView tvCoachYears;
    private TextView tvLevel;
    private TextView tvAttestation;
    private TextView tvPersonSign;
    private TextView tvSelfIntroduce;
    private TextView tvExperience;
    private TextView tvServiceArea;
    private TextView tvPrice;
    private TextView tvAddress;
    private RelativeLayout rlSexAndAge;

    @Override
    protected void initView() {
        setTitle(R.string.coach_detail);

        // The screen draws its own header, with its own back arrow bound below, so the base title
        // bar is hidden even though a title string is set.
        setTitleVisibility(false);
        ivUserPhoto = (ImageView) findView(R.id.iv_user_background_activity_coach_detail);
        ivSex = (ImageView) findView(R.id.iv_sex_activity_coach_detail);
        cvUserIcon = (CircleImageView) findView(R.id.cv_user_icon_activity_coach_detail);
        tvUserName = (TextView) findView(R.id.tv_user_name_activity_coach_detail);
        tvAge = (TextView) findView(R.id.tv_age__activity_coach_detail);
        tvSportType = (TextView) findView(R.id.tv_teaching_project_activity_coach_detail);
        tvCoachYears = (TextView) findView(R.id.tv_teaching_age_activity_coach_detail);
        tvLevel = (TextView) findView(R.id.tv_level_activity_coach_detail);
        tvAttestation = (TextView) findView(R.id.tv_attestation_activity_coach_detail);
        tvPersonSign = (TextView) findView(R.id.tv_personal_sign_activity_coach_detail);
        tvSelfIntroduce = (TextView) findView(R.id.tv_self_introduce_activity_coach_detail);
        tvExperience = (TextView) findView(R.id.tv_experience_activity_coach_detail);
        tvServiceArea = (TextView) findView(R.id.tv_area_activity_coach_detail);
        tvPrice = (TextView) findView(R.id.tv_price_activity_coach_detail);
        tvAddress = (TextView) findView(R.id.tv_address_activity_coach_detail);
        rlSexAndAge = (RelativeLayout) findView(R.id.rl_sex_age_activity_coach_detail);

        // Clicks on the message row, the call row and the back arrow all go to this activity's
        // onClick.
        findView(R.id.rl_send_message_activity_coach_detail).setOnClickListener(this);
        findView(R.id.rl_phone_call_activity_coach_detail).setOnClickListener(this);
        findView(R.id.iv_back_activity_coach_detail).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        Coach coach = (Coach) intent.getSerializableExtra(EXTRA_NAME);
        ImageUtil.displayImage(ivUserPhoto,coach.getPhoto());
        ImageUtil.displayImage(cvUserIcon,coach.getPortrait());
        String sex = coach.getSex();
        // Only the exact literal 男 switches to the man icon and the light blue badge; any other
        // value, null included, keeps the icon and background the layout declares.
        if ("男".equals(sex)) {
            ivSex.setImageResource(R.mipmap.e_circle_sex_man_icon);
            rlSexAndAge.setBackgroundResource(R.drawable.shape_light_blue_bg);
        }
        tvAge.setText(coach.getAge());
        tvUserName.setText(coach.getRealName());
        tvServiceArea.setText(coach.getServiceArea());
        tvExperience.setText(coach.getExperience());
        // The attestation badge shows only when the coach status string equals the decimal text of
        // Constants.COACH_STATUS_PASSED; a null status fails equals, so the badge is hidden.
        tvAttestation.setVisibility(String.valueOf(Constants.COACH_STATUS_PASSED).equals(coach.getCoachStatus()) ? View.VISIBLE : View.GONE );
        // Built by string concatenation, so a coach year of 5 renders as 执教5年, and a null value
        // renders as the text null.
        tvCoachYears.setText("执教" + coach.getCoachYear() + "年");
        // Fixed text, the same for every coach; no Coach value feeds this view.
        tvLevel.setText("国家二级");
        tvPersonSign.setText(coach.getPersonalSignature());
        // The per-hour suffix is appended by concatenation; for example, a price of 120 shows as
        // 120/小时.
        tvPrice.setText(coach.getPrice() + "/小时");
        tvSportType.setText("执教项目：" + coach.getSportType());

    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_coach_detail;
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id; the back arrow finishes the activity and returns to the previous
        // screen.
        switch (v.getId()) {
            case R.id.iv_back_activity_coach_detail:
                finish();
                break;
        }
    }
}

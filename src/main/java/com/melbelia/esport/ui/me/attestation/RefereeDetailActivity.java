/*
 * Shows the full profile of one person of the referee type, taken from a Serializable Coach extra.
 * initView finds the profile views by their referee-detail ids and registers click handlers, and
 * initData then fills those views from the Coach, so it depends on initView having run. Unlike the
 * ladder screen, it uses the referee status for the badge and also fills the years and level
 * fields. The back button closes the screen.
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

public class RefereeDetailActivity extends BaseActivity implements View.OnClickListener {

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
     * Same key value as LadderDetailActivity.EXTRA_NAME, so the callers must use this constant.
     */
    public static final String EXTRA_NAME = "referee";

    @Override
    protected void initView() {
        // The layout supplies its own back button, so the base title bar is hidden.
        setTitleVisibility(false);
        ivUserPhoto = (ImageView) findView(R.id.iv_user_background_activity_referee_detail);
        ivSex = (ImageView) findView(R.id.iv_sex_activity_referee_detail);
        cvUserIcon = (CircleImageView) findView(R.id.cv_user_icon_activity_referee_detail);
        tvUserName = (TextView) findView(R.id.tv_user_name_activity_referee_detail);
        tvAge = (TextView) findView(R.id.tv_age__activity_referee_detail);
        tvSportType = (TextView) findView(R.id.tv_teaching_project_activity_referee_detail);
        tvCoachYears = (TextView) findView(R.id.tv_teaching_age_activity_referee_detail);
        tvLevel = (TextView) findView(R.id.tv_level_activity_referee_detail);
        tvAttestation = (TextView) findView(R.id.tv_attestation_activity_referee_detail);
        tvPersonSign = (TextView) findView(R.id.tv_personal_sign_activity_referee_detail);
        tvSelfIntroduce = (TextView) findView(R.id.tv_self_introduce_activity_referee_detail);
        tvExperience = (TextView) findView(R.id.tv_experience_activity_referee_detail);
        tvServiceArea = (TextView) findView(R.id.tv_area_activity_referee_detail);
        tvPrice = (TextView) findView(R.id.tv_price_activity_referee_detail);
        tvAddress = (TextView) findView(R.id.tv_address_activity_referee_detail);
        rlSexAndAge = (RelativeLayout) findView(R.id.rl_sex_age_activity_referee_detail);

        // Each registered view reports to onClick, which dispatches on the view id.
        findView(R.id.rl_send_message_activity_referee_detail).setOnClickListener(this);
        findView(R.id.rl_phone_call_activity_referee_detail).setOnClickListener(this);
        findView(R.id.iv_back_activity_referee_detail).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // A missing extra leaves coach null, and the next call would throw.
        Coach coach = (Coach) getIntent().getSerializableExtra(EXTRA_NAME);
        ImageUtil.displayImage(ivUserPhoto,coach.getPhoto());
        ImageUtil.displayImage(cvUserIcon,coach.getPortrait());
        String sex = coach.getSex();
        // The male icon and light blue background are applied only for this exact value; other
        // values keep the layout defaults.
        if ("男".equals(sex)){
            ivSex.setImageResource(R.mipmap.e_circle_sex_man_icon);
            rlSexAndAge.setBackgroundResource(R.drawable.shape_light_blue_bg);
        }
        tvAge.setText(coach.getAge());
        tvUserName.setText(coach.getRealName());
        // The service area is shown twice, as the address and as the area.
        tvAddress.setText(coach.getServiceArea());
        tvServiceArea.setText(coach.getServiceArea());
        tvExperience.setText(coach.getExperience());
        // Reads getRefereeStatus, not getCoachStatus; the badge is visible only when it equals the
        // passed-status constant as text.
        tvAttestation.setVisibility(String.valueOf(Constants.COACH_STATUS_PASSED).equals(coach.getRefereeStatus()) ? View.VISIBLE : View.GONE);
        // getCoachYear is placed between a fixed prefix and a suffix, so a value of 5 shows as the
        // prefix, then 5, then the suffix.
        tvCoachYears.setText("执裁"+coach.getCoachYear()+"年");
        // Fixed text; the coach's own data does not change it.
        tvLevel.setText("国家二级");
        tvPersonSign.setText(coach.getPersonalSignature());
        // The price is followed by a per-match unit suffix.
        tvPrice.setText(coach.getPrice()+"/场");
        tvSportType.setText("执裁项目："+coach.getSportType());
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_referee_detail;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Finishing the activity returns to the list that opened it.
            case R.id.iv_back_activity_referee_detail:
                finish();
                break;
        }
    }
}

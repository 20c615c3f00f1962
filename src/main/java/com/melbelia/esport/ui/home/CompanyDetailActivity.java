/*
 * Shows the details of one Company passed in through the intent. initView looks up the logo and
 * text views, and initData reads the Company from EXTRA_DETAIL and fills each view. Most views are
 * filled through formatted string resources that take the field as their argument.
 */
package com.melbelia.esport.ui.home;

import android.widget.ImageView;
import android.widget.TextView;

import com.melbelia.esport.R;
import com.melbelia.esport.entity.Company;
import com.minolia.devframework.ui.BaseActivity;
import com.minolia.devframework.utils.ImageUtil;

/**
 * 描述：公司详情
 */
public class CompanyDetailActivity extends BaseActivity {

    /**
     * CompanyListActivity puts the selected Company under this key.
     */
    public static final String EXTRA_DETAIL = "extra_detail";
    private Company mCompany;

    private ImageView ivLogo;
    private TextView tvName, tvEnglishName, tvSign, tvLocation, tvType, tvPhone, tvScale, tvArea, tvGold,
            tvIntention, tvCall;

    @Override
    protected void initView() {

        ivLogo = findView(R.id.iv_logo_activity_company_detail);
        tvName = findView(R.id.tv_name_activity_company_detail);
        tvEnglishName = findView(R.id.tv_eng_name_activity_company_detail);
        tvSign = findView(R.id.tv_signnature_activity_company_detail);
        tvLocation = findView(R.id.tv_area_activity_company_detail);
        tvType = findView(R.id.tv_type_activity_company_detail);
        tvPhone = findView(R.id.tv_phone_activity_company_detail);
        tvScale = findView(R.id.tv_scale_activity_company_detail);
        tvArea = findView(R.id.tv_match_area_activity_company_detail);
        tvGold = findView(R.id.tv_gold_activity_company_detail);
        tvIntention = findView(R.id.tv_intention_activity_company_detail);
        tvCall = findView(R.id.tv_call_activity_company_detail);
    }

    @Override
    protected void initData() {
        // Precondition: the extra must be present, since every following line dereferences
        // mCompany; the views written here are looked up in initView, which has to run first.
        mCompany = (Company) getIntent().getSerializableExtra(EXTRA_DETAIL);

        ImageUtil.displayImage(ivLogo, mCompany.getCompanyLogo());
        tvName.setText(mCompany.getCompanyName());
        tvEnglishName.setText(mCompany.getEnglishName());
        tvSign.setText(mCompany.getSignature());
        // Each label comes from a format resource, here company_location with the area inserted as
        // its argument, so the surrounding wording lives in resources, not code.
        tvLocation.setText(getString(R.string.company_location, mCompany.getArea()));
        tvType.setText(getString(R.string.company_type, mCompany.getNature()));
        tvPhone.setText(getString(R.string.company_phone, mCompany.getTel()));
        tvScale.setText(getString(R.string.company_scale, mCompany.getCompetitionScale()));
        tvArea.setText(getString(R.string.company_area, mCompany.getCompetitionArea()));
        tvGold.setText(getString(R.string.company_gold, mCompany.getFee()));
        tvIntention.setText(getString(R.string.company_intention, mCompany.getIntention()));

    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_company_detail;
    }

}

/*
 * Shows one punch-card plan: a header with the creator, address, member and sign counts and an
 * optional banner, a join button, and a PunchCardDeatailFragment in the container. initView binds
 * the views, and initData reads the plan id, title and sport type from the intent. initData then
 * adds the fragment and creates the join and quit models, with this activity as their callback.
 * Header data arrives through setDetailData. Join or quit results flip the button through
 * setJoinView and make the fragment load again. The top bar's right button passes the stored data
 * on to PunchCardInfoDetailActivity.
 */
package com.melbelia.esport.ui.punchcard;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melbelia.esport.R;
import com.melbelia.esport.common.BundleKey;
import com.melbelia.esport.entity.PunchCardDetailData;
import com.melbelia.esport.http.model.JoinPunchCardModel;
import com.melbelia.esport.http.model.QuitPunchCardModel;
import com.minolia.devframework.http.IHttpCallBack;
import com.minolia.devframework.ui.BaseActivity;
import com.minolia.devframework.ui.BaseWebActivity;
import com.minolia.devframework.ui.view.CircleImageView;
import com.minolia.devframework.utils.FragmentUtils;
import com.minolia.devframework.utils.ImageUtil;
import com.minolia.devframework.utils.ToastUtil;

/**
 * 描述：打卡详情页
 */
public class PunchCardDetailActivity extends BaseActivity implements IHttpCallBack, View.OnClickListener {

    private TextView mTvBarRight;
    private JoinPunchCardModel mJoinModel;
    private QuitPunchCardModel mQuitPunchCardModel;
    private String mInfoId;
    private String mInfoTitle;
    private String mSportType;
    private TextView mTVTitle;
    private ImageView ivBanner;
    /**
     * Null until setDetailData runs; both the 详情 button and setView read it.
     */
    private PunchCardDetailData punchCardDetailData;

    /**
     * Runs before initData, which writes to mTVTitle assigned here through initTopBar. The join
     * button starts hidden and becomes visible only when setJoinView(false) is called.
     */
    @Override
    protected void initView() {
        setTitleVisibility(false);
        initTopBar();
        rlCreateUserInfo = (RelativeLayout) findViewById(R.id.rl_create_user_info);
        imgCreateAvater = (CircleImageView) findViewById(R.id.img_create_avater);
        tvCreateUserName = (TextView) findViewById(R.id.tv_create_user_name);
        tvCreateAddress = (TextView) findViewById(R.id.tv_create_address);
        tvJoinNum = (TextView) findViewById(R.id.tv_join_num);
        tvPunchCardNum = (TextView) findViewById(R.id.tv_punch_card_num);
        ivBanner = (ImageView) findViewById(R.id.iv_banner_activity_punch_card_detail);
        findViewById(R.id.container);
        tvBtn = (TextView) findViewById(R.id.tv_join);
        tvBtn.setVisibility(View.GONE);
        tvBtn.setOnClickListener(new View.OnClickListener() {//加入或退出打卡计划
            @Override
            public void onClick(View view) {
                // An empty or null id only shows an error toast and sends no request. Otherwise
                // the loading dialog stays up until onSuccess or onFail dismisses it.
                if (!TextUtils.isEmpty(mInfoId)) {//判断不能为空
                    showLoadingDialog();
                    if (isJoinSign) {//true就是加入了，那么这个按钮的作用就是退出（重新加入）
                        mQuitPunchCardModel.start(mInfoId);
                    } else {
                        mJoinModel.start(mInfoId);
                    }
                } else {
                    ToastUtil.showShort(PunchCardDetailActivity.this, "信息有误");
                }
            }
        });
    }

    private void initTopBar() {
        mTVTitle = (TextView) findViewById(R.id.tv_bar_mid_title);
        mTvBarRight = (TextView) findViewById(R.id.tv_bar_right);
        mTvBarRight.setOnClickListener(this);
        mTvBarRight.setText("详情");
        mTvBarRight.setVisibility(View.VISIBLE);
        findViewById(R.id.img_bar_left_back).setOnClickListener(this);
    }

    /**
     * 设置加入或退出打卡计划的时候按钮文字内容和效果显示
     *
     * @param isJoinSign true就是加入了，那么这个按钮的作用就是退出（重新加入）
     */
    public void setJoinView(boolean isJoinSign) {
        // Once joined, the button is hidden, so it is only ever shown as 加入. The stored flag still
        // decides which model a click starts.
        this.isJoinSign = isJoinSign;
        if (isJoinSign) {
            tvBtn.setVisibility(View.GONE);
        } else {
            tvBtn.setVisibility(View.VISIBLE);
            tvBtn.setText("加入");
        }
    }

    @Override
    protected void initData() {
        // Any of these extras may be null; a missing id is only caught when the join button is
        // clicked.
        mInfoId = getIntent().getStringExtra(BundleKey.KEY_PUNCH_CARD_INFO_ID);
        mInfoTitle = getIntent().getStringExtra(BundleKey.KEY_PUNCH_CARD_INFO_TITLE);
        mSportType = getIntent().getStringExtra(BundleKey.KEY_SPORT_TYPE);
        fragment = new PunchCardDeatailFragment();
        fragment.setTitile(mInfoId, mInfoTitle);
        // String concatenation turns a null title into the text "null" instead of throwing.
        mTVTitle.setText(mInfoTitle + "");
        // The fragment must exist before onSuccess or onRestart runs, because both call its
        // onStartLoading.
        FragmentUtils.add(getSupportFragmentManager(), fragment, R.id.container);
        //加入
        mJoinModel = new JoinPunchCardModel();
        // Both models report to this activity, and onSuccess tells their results apart by
        // comparing the tag with each model's getTag().
        mJoinModel.setHttpCallBack(this);
        //退出
        mQuitPunchCardModel = new QuitPunchCardModel();
        mQuitPunchCardModel.setHttpCallBack(this);
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_punch_card_detail;
    }

    @Override
    public void onSuccess(int tag, Object result) {
        dismissLoadingDialog();
        if (tag == mJoinModel.getTag()) {//加入
            setJoinView(true);
        } else if (tag == mQuitPunchCardModel.getTag()) {//退出
            setJoinView(false);

        }
        // The member count and the data passed on to the details page include the change.
        fragment.onStartLoading();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from the details page, where the plan may have been quit.
        fragment.onStartLoading();
    }

    @Override
    public void onFail(int tag, int code, String errorMsg) {
        dismissLoadingDialog();
        ToastUtil.showShort(this, errorMsg);
    }

    @Override
    public void onPreLoad(int tag) {

    }

    private String TAG = "PunchCardDetailActivity";
    private PunchCardDeatailFragment fragment;
    RelativeLayout rlCreateUserInfo;
    CircleImageView imgCreateAvater;
    TextView tvCreateUserName;
    TextView tvCreateAddress;
    TextView tvJoinNum;
    TextView tvPunchCardNum;
    private TextView tvBtn;
    private boolean isJoinSign;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_bar_left_back:
                finish();
                break;
            case R.id.tv_bar_right://详情
                // The details page cannot open until setDetailData has supplied data; a toast is
                // shown instead.
                if (punchCardDetailData == null) {
                    ToastUtil.showShort(this, "未获取信息");
                    return;
                }
                Intent intent = new Intent(this, PunchCardInfoDetailActivity.class);
                Bundle bundle = new Bundle();
                Log.e(TAG, "" + punchCardDetailData.toString());
                // The plan id and sport type travel with the data, so the details page can still
                // fetch the plan by id if this extra is absent.
                bundle.putSerializable(BundleKey.KEY_PUNCH_CARD_DETAIL_DATA, punchCardDetailData);
                intent.putExtras(bundle);
                intent.putExtra(BundleKey.KEY_PC_DETAIL_DATA_ID, mInfoId);
                intent.putExtra(BundleKey.KEY_SPORT_TYPE, mSportType);
                startActivity(intent);
                break;
            default:
                break;
        }

    }

    /**
     * Stores the data and refreshes the header at once, so a later call replaces both.
     */
    public void setDetailData(PunchCardDetailData data) {
        punchCardDetailData = data;
        setView();
    }

    /**
     * Requires punchCardDetailData to be set. The banner is shown only when the full banner URL is
     * non-empty; otherwise the view keeps its layout visibility and gets no click listener.
     */
    public void setView() {
        ImageUtil.displayImage(imgCreateAvater, punchCardDetailData.getPortrait());
        tvCreateUserName.setText(punchCardDetailData.getDisplayName());
        tvCreateAddress.setText(punchCardDetailData.getAddress());
        tvJoinNum.setText(punchCardDetailData.getUserNumber());
        tvPunchCardNum.setText(punchCardDetailData.getSignNumber());
        Log.e(TAG, "punchCardDetailData.getBannerUrl()=" + punchCardDetailData.getBannerUrl());

        if (!TextUtils.isEmpty(punchCardDetailData.getFullBannerUrl())) {
            ImageUtil.displayImage(ivBanner, punchCardDetailData.getFullBannerUrl());
            ivBanner.setVisibility(View.VISIBLE);
            // The listener reads punchCardDetailData at click time, so it opens the post URL of
            // the latest data in BaseWebActivity, not the banner image URL.
            ivBanner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getBaseContext(), BaseWebActivity.class);
                    intent.putExtra("extra_title", mInfoTitle);
                    intent.putExtra("extra_url", punchCardDetailData.getPostUrl());
                    startActivity(intent);
                }
            });
        }
    }


}

/*
 * Shows the details of one punch-card plan and lets the user open its member list or quit the
 * plan. initData takes the plan data passed as a Serializable extra. When that extra is missing,
 * it fetches the data by the id extra through PunchCardDetailModel, and either way setData fills
 * the views. Quitting goes through QuitPunchCardModel, and its success closes this page.
 */
package com.melbelia.esport.ui.punchcard;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.melbelia.esport.R;
import com.melbelia.esport.common.BundleKey;
import com.melbelia.esport.entity.PunchCardDetailData;
import com.melbelia.esport.http.model.PunchCardDetailModel;
import com.melbelia.esport.http.model.QuitPunchCardModel;
import com.melbelia.esport.http.response.PunchCardDetailReponse;
import com.minolia.devframework.http.IHttpCallBack;
import com.minolia.devframework.ui.BaseActivity;
import com.minolia.devframework.utils.ToastUtil;

/**
 * 打卡详情
 */
public class PunchCardInfoDetailActivity extends BaseActivity implements View.OnClickListener, IHttpCallBack {

    private TextView mTitle;
    private TextView mTvType;
    private TextView mTvNum;
    private QuitPunchCardModel mQuitPunchCardModel;
    private TextView mTvJianjie;
    private TextView mTvDate;
    private PunchCardDetailData mPunchCardDetailData;
    private String mSportType;
    /**
     * Created only when the data must be fetched; it stays null when the data came with the
     * intent.
     */
    private PunchCardDetailModel mPCDetailModel;

    @Override
    protected void initView() {
        setTitleVisibility(false);
        findViewById(R.id.img_bar_left_back).setOnClickListener(this);//返回
        mTitle = (TextView) findViewById(R.id.tv_bar_mid_title);//头部的标题
        TextView tvRight = (TextView) findViewById(R.id.tv_bar_right);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("详情");
        mTvNum = (TextView) findViewById(R.id.tv_num);//参与人数
        mTvType = (TextView) findViewById(R.id.tv_type);//运动类型
        mTvJianjie = (TextView) findViewById(R.id.tv_jianjie);
        mTvDate = (TextView) findViewById(R.id.tv_date);//创建时间
        findViewById(R.id.ll_num).setOnClickListener(this);//打卡人数
        findViewById(R.id.tv_quit_qc).setOnClickListener(this);//退出打卡
    }

    /**
     * Does nothing while no data is loaded. Example: a user number of 12 shows as "12人 ", a null
     * create time leaves the date view as it was, and a null sport type shows as empty text. The
     * intro is set to 暂无 on each call.
     */
    void setData() {
        if (mPunchCardDetailData != null) {
            setTitle(mPunchCardDetailData.getSignTitle());
            if (mPunchCardDetailData.getCreateTime() != null)
                mTvDate.setText(mPunchCardDetailData.getCreateTime());
            mTvNum.setText(mPunchCardDetailData.getUserNumber() + "人 ");
            mTvJianjie.setText("暂无");
            mTvType.setText(mSportType == null ? "" : mSportType);
            mTitle.setText(mPunchCardDetailData.getSignTitle());
        }
    }

    @Override
    protected void initData() {
        mQuitPunchCardModel = new QuitPunchCardModel();
        mQuitPunchCardModel.setHttpCallBack(this);
        mPunchCardDetailData = (PunchCardDetailData) getIntent().getSerializableExtra(BundleKey.KEY_PUNCH_CARD_DETAIL_DATA);
        String dataId = getIntent().getStringExtra(BundleKey.KEY_PC_DETAIL_DATA_ID);
        mSportType = getIntent().getStringExtra(BundleKey.KEY_SPORT_TYPE);
        Log.e("CC", "dataId=" + dataId);
        Log.e("CC", "mPunchCardDetailData=" + mPunchCardDetailData);
        if (mPunchCardDetailData != null) {//这个是传递的已经拿到详细数据了
            setData();
        } else {
            // With neither data nor an id, no request is made and the views stay unfilled.
            if (!TextUtils.isEmpty(dataId)) {//只有id时从网络获取详情
                mPCDetailModel = new PunchCardDetailModel();
                mPCDetailModel.setHttpCallBack(this);
                mPCDetailModel.start(dataId);
            }
        }

    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_punch_card_info_detail;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_bar_left_back://返回
                finish();
                break;
            case R.id.ll_num://打卡的人数，
                // The member list opens only when the loaded data has a non-empty sign id; until
                // then a toast is shown.
                if (mPunchCardDetailData != null && !TextUtils.isEmpty(mPunchCardDetailData.getSignId())) {
                    Intent intent = new Intent(this, PunchCardJoinUserActivity.class);
                    intent.putExtra(BundleKey.KEY_PUNCH_CARD_INFO_ID, mPunchCardDetailData.getSignId());//打卡的id
                    startActivity(intent);
                } else {
                    ToastUtil.showShort(this, "信息有误");
                }
                break;
            case R.id.tv_quit_qc://退出打卡
                // The dialog is shown before the check, so the else branch has to dismiss it
                // again.
                showLoadingDialog();
                // Only a null sign id is rejected here, so an empty one is still sent, unlike in
                // the member-list check.
                if (mPunchCardDetailData != null && mPunchCardDetailData.getSignId() != null) {
                    mQuitPunchCardModel.start(mPunchCardDetailData.getSignId());
                } else {
                    dismissLoadingDialog();
                    ToastUtil.showShort(this, "信息有误");
                }
                break;
        }
    }

    @Override
    public void onSuccess(int tag, Object result) {
        // Both requests report here, and the tag tells the quit result from the detail fetch.
        if (tag == mQuitPunchCardModel.getTag()) {
            dismissLoadingDialog();
            // finish() returns to the previous page, and the toast still appears afterwards.
            finish();
            ToastUtil.showShort(this, "退出成功");
        } else if (tag == mPCDetailModel.getTag()) {
            PunchCardDetailReponse response = (PunchCardDetailReponse) result;
            // Replaces any earlier data and refills the views.
            mPunchCardDetailData = response.getData();
            setData();
        }
    }

    @Override
    public void onFail(int tag, int code, String errorMsg) {
        // e.g. quitting a plan that was already quit: the server's message, the page stays.
        dismissLoadingDialog();
        ToastUtil.showShort(this, errorMsg);
    }

    @Override
    public void onPreLoad(int tag) {

    }
}

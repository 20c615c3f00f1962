/*
 * Shows one punch-card sign entry (its author, elapsed time, text and up to six images) above a
 * PunchCardCommentLisetFragment and a comment input. initData reads the entry from the intent,
 * fills the header and hands the same entry to the fragment. Submitting sends the trimmed text
 * through CommentModel, together with the entry's sign log id and the punch-card comment type. On
 * success the fragment reloads through getCurrentData.
 */
package com.melbelia.esport.ui.punchcard;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melbelia.esport.R;
import com.melbelia.esport.common.BundleKey;
import com.melbelia.esport.common.Constants;
import com.melbelia.esport.entity.PunchCardDetailInfo;
import com.melbelia.esport.http.model.CommentModel;
import com.minolia.devframework.http.IHttpCallBack;
import com.minolia.devframework.ui.BaseActivity;
import com.minolia.devframework.ui.view.CircleImageView;
import com.minolia.devframework.utils.DateUtil;
import com.minolia.devframework.utils.FragmentUtils;
import com.minolia.devframework.utils.ImageUtil;
import com.minolia.devframework.utils.ToastUtil;

import java.util.ArrayList;

/**
 * 描述：打卡的评论页面
 */
public class PunchCardDetailCommentActivity extends BaseActivity implements View.OnClickListener, IHttpCallBack {
    private TextView mTvContent, mTvPCContent, mTvDate, mTvName;
    private CircleImageView mImgAvater;
    private EditText mEdtComment;
    private String content;
    private CommentModel mCommentModel;
    private ImageView mImageOne, mImageTwo, mImageThree, mImageFour, mImageFive, mImageSix;//打卡图片
    private PunchCardDetailInfo mPunchCardDetailInfo;
    /**
     * Holds the six image views in display order; its length caps how many images are shown.
     */
    private ImageView mImgArr[];
    private TextView tvTitle;
    private PunchCardCommentLisetFragment mPunchCardCommentLisetFragment;

    @Override
    protected void initView() {
        setTitleVisibility(false);
        initTopBar();
        mTvContent = (TextView) findViewById(R.id.tv_content);
        mTvPCContent = (TextView) findViewById(R.id.tv_punch_card_content);//内容
        mImgAvater = (CircleImageView) findViewById(R.id.img_avater);//头像
        mTvDate = (TextView) findViewById(R.id.tv_date);//时间
        mTvName = (TextView) findViewById(R.id.tv_name);//用户名
        mImageOne = (ImageView) findViewById(R.id.img_one);
        mImageTwo = (ImageView) findViewById(R.id.img_two);
        mImageThree = (ImageView) findViewById(R.id.img_three);
        mImageFour = (ImageView) findViewById(R.id.img_fout);
        mImageFive = (ImageView) findViewById(R.id.img_five);
        mImageSix = (ImageView) findViewById(R.id.img_six);
        // 图片控件找到之后再组成数组
        mImgArr = new ImageView[]{mImageOne, mImageTwo, mImageThree, mImageFour, mImageFive, mImageSix};
        mEdtComment = (EditText) findViewById(R.id.edt_comment);//评论输入框
        findViewById(R.id.tv_commit_submit).setOnClickListener(this);
    }

    private void initTopBar() {
        tvTitle = (TextView) findViewById(R.id.tv_bar_mid_title);//标题
        findViewById(R.id.img_bar_left_back).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Null when the extra is missing. The header is then left as laid out, and the fragment
        // still receives null.
        mPunchCardDetailInfo = (PunchCardDetailInfo) getIntent().getSerializableExtra(BundleKey.KEY_PUNCH_CARD_DETAIL_INFO);
        if (mPunchCardDetailInfo != null) {
            tvTitle.setText(mPunchCardDetailInfo.getSignTitle());
            // Elapsed time since the sign time, with "前" appended unless it is "刚刚" or empty.
            String betweenDays = DateUtil.getBetweenDays(mPunchCardDetailInfo.getSignTime(), null);
            mTvDate.setText(TextUtils.isEmpty(betweenDays) || "刚刚".equals(betweenDays) ? betweenDays : betweenDays + "前");
            mTvName.setText(mPunchCardDetailInfo.getDisplayName());
            ImageUtil.displayImage(mImgAvater, mPunchCardDetailInfo.getPortrait());
            // Both text views show the same sign content.
            mTvContent.setText(mPunchCardDetailInfo.getSignContent());
            mTvPCContent.setText(mPunchCardDetailInfo.getSignContent());

            // Images fill the slots in order and stop at the shorter of the list and the six
            // views. For example, 8 URLs fill all six slots, while 2 URLs fill img_one and img_two
            // and leave the rest untouched.
            ArrayList<String> imagesList = (ArrayList<String>) mPunchCardDetailInfo.getImages();
            for (int i = 0; i < imagesList.size() && i < mImgArr.length; i++) {
                ImageUtil.displayImage(mImgArr[i], imagesList.get(i));
            }
        }

        mCommentModel = new CommentModel();
        mCommentModel.setHttpCallBack(this);
        mPunchCardCommentLisetFragment = new PunchCardCommentLisetFragment();
        mPunchCardCommentLisetFragment.setdata(mPunchCardDetailInfo);
        FragmentUtils.add(getSupportFragmentManager(), mPunchCardCommentLisetFragment, R.id.container);
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_punch_card_comment;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_commit_submit://提交评论
                // The text is trimmed first, so input made only of spaces counts as empty.
                content = mEdtComment.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showShort(this, "输入内容不能为空");
                } else if (mPunchCardDetailInfo != null) {
                    mCommentModel.start(mPunchCardDetailInfo.getSignLogId(), content, Constants.COMMENT_TYPE_PUNCHCARD, null);
                }
                break;
            case R.id.img_bar_left_back:
                finish();
                break;
        }
    }

    @Override
    public void onSuccess(int tag, Object result) {
        // On success the list is reloaded and the input is cleared. The text stays when the
        // request fails, since onFail only shows the error.
        if (tag == mCommentModel.getTag()) {
            ToastUtil.showShort(this, "评论成功");
            mPunchCardCommentLisetFragment.getCurrentData();
            mEdtComment.setText("");
        }
    }

    @Override
    public void onFail(int tag, int code, String errorMsg) {
        ToastUtil.showShort(this, errorMsg);
    }

    @Override
    public void onPreLoad(int tag) {

    }
}

/*
 * Shows the signed-in user's honor page: the portrait and name passed in by the Me page, a score
 * and badge count, and a four-column grid of badges. initView wires the views and creates the
 * adapter over mList before initData starts two requests with the same user id. Both requests
 * report back through onSuccess, and the model tag tells them apart, since the order of their
 * replies is not fixed. The share menu item opens a share dialog, and the two text links open the
 * score exchange and score rule pages.
 */
package com.melbelia.esport.ui.me.honor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.melbelia.esport.R;
import com.melbelia.esport.app.AccountManager;
import com.melbelia.esport.entity.Badge;
import com.melbelia.esport.entity.UserInfo;
import com.melbelia.esport.http.model.GetBadgeAndScoreModel;
import com.melbelia.esport.http.model.GetMyBadgeListModel;
import com.melbelia.esport.http.response.BadgeListResponse;
import com.melbelia.esport.http.response.EditUserInfoResponse;
import com.melbelia.esport.ui.adapter.MedalAdapter;
import com.melbelia.esport.ui.main.MainMeFragment;
import com.melbelia.esport.ui.me.ScoreExchangeActivity;
import com.melbelia.esport.ui.me.club.ScoreRuleActivity;
import com.minolia.devframework.http.IHttpCallBack;
import com.minolia.devframework.ui.BaseActivity;
import com.minolia.devframework.ui.view.CircleImageView;
import com.minolia.devframework.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的荣誉：头像、名字、积分、勋章数和勋章墙，点勋章弹出详情，右上角分享。
 */
public class MyHonorActivity extends BaseActivity implements IHttpCallBack, View.OnClickListener {

    private CircleImageView ivIcon;
    private TextView tvName, tvScore, tvBadgeCount;
    private RecyclerView mRecyclerView;
    private MedalAdapter mAdapter;
    /**
     * Created once and handed to the adapter in initView; onSuccess refills this same list in
     * place instead of replacing it.
     */
    private List<Badge> mList = new ArrayList<>();

    /**
     * Kept as fields because onSuccess compares their tags against the tag of each reply.
     */
    private GetBadgeAndScoreModel mGetBadgeAndScoreModel;
    private GetMyBadgeListModel mGetMyBadgeListModel;

    @Override
    protected void initView() {
        setTitle("我的荣誉");
        ivIcon = findView(R.id.iv_icon_activity_my_honor);
        tvName = findView(R.id.tv_name_activity_my_honor);
        tvScore = findView(R.id.tv_score_activity_my_honor);
        tvBadgeCount = findView(R.id.tv_badge_count_activity_my_honor);
        mRecyclerView = findView(R.id.rv_medal_activity_my_honor);
        findView(R.id.tv_score_exchange_activity_my_honor).setOnClickListener(this);
        findView(R.id.tv_score_rule_activity_my_honor).setOnClickListener(this);

        // The portrait comes only when the Me page had one drawn; otherwise the default stays.
        Bitmap icon = getIntent().getParcelableExtra(MainMeFragment.INTENT_KEY_ICON);
        if (icon != null) {
            ivIcon.setImageBitmap(icon);
        } else {
            ivIcon.setImageResource(R.mipmap.me_page_select_personal_head_button);
        }
        // The name comes from the launching intent and is not reloaded from the server.
        tvName.setText(getIntent().getStringExtra(MainMeFragment.INTENT_KEY_NAME));

        // Four badges per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mAdapter = new MedalAdapter(this, mList);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // Both models use the same user id from the account; a user must already be signed in when
        // this page opens.
        String userId = AccountManager.getInstance().getUserInfo().getUserId();
        mGetBadgeAndScoreModel = new GetBadgeAndScoreModel();
        mGetBadgeAndScoreModel.setHttpCallBack(this);
        mGetBadgeAndScoreModel.start(userId);

        mGetMyBadgeListModel = new GetMyBadgeListModel();
        mGetMyBadgeListModel.setHttpCallBack(this);
        mGetMyBadgeListModel.start(userId);
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_my_honor;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_my_honor, menu);
        // Returns the base result so the framework still decides whether the menu is shown.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_share_honor) {
            // The tag lets the fragment manager find this dialog again.
            new ShareDialogFragment().show(getSupportFragmentManager(), "shareDialogFragment");
        }
        // Falls through to the base handler even after the share item, so other items such as home
        // keep their default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_score_exchange_activity_my_honor:
                startActivity(new Intent(this, ScoreExchangeActivity.class));
                break;
            case R.id.tv_score_rule_activity_my_honor:
                startActivity(new Intent(this, ScoreRuleActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(int tag, Object result) {
        // A null result from either request is ignored, and the views keep what they last showed.
        if (result == null) {
            return;
        }
        if (tag == mGetBadgeAndScoreModel.getTag()) {
            UserInfo info = ((EditUserInfoResponse) result).getData();
            // A missing score or badge count shows as 0; for example, a null score gives "积分：0".
            tvScore.setText("积分：" + (info.getScore() == null ? "0" : info.getScore()));
            tvBadgeCount.setText("勋章：" + (info.getBadgeNumber() == null ? "0" : info.getBadgeNumber()));
        } else if (tag == mGetMyBadgeListModel.getTag()) {
            List<Badge> data = ((BadgeListResponse) result).getData();
            // Cleared first, so a repeated reply replaces the grid rather than appending to it; a
            // null list leaves the grid empty.
            mList.clear();
            if (data != null) {
                mList.addAll(data);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFail(int tag, int code, String errorMsg) {
        // Both requests share this handler, so a failure shows only the server's message, with no
        // hint of which request failed.
        ToastUtil.showShort(this, errorMsg);
    }

    /**
     * No loading state is shown while the requests run.
     */
    @Override
    public void onPreLoad(int tag) {

    }
}

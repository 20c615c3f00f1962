/*
 * Shows another user's player profile read-only, loaded by the user id that the host activity
 * received in its "friend_detail" extra. initData starts one GetUserPlayerInfoModel request with
 * this fragment as the callback. onSuccess hands the reply to setData, which fills the text views
 * and passes the player type up to the host. The host has to be a FriendDetailsActivityEx for that
 * step to work.
 */
package com.melbelia.esport.ui.zqq;

import android.view.View;
import android.widget.TextView;

import com.melbelia.esport.R;
import com.melbelia.esport.entity.UserPlayerInfo;
import com.melbelia.esport.http.model.GetUserPlayerInfoModel;
import com.melbelia.esport.http.response.UserPlayerInfoResponse;
import com.minolia.devframework.http.IHttpCallBack;
import com.minolia.devframework.ui.BaseFragment;

/**
 * 好友资料
 */
public class FriendDataFragment extends BaseFragment implements View.OnClickListener, IHttpCallBack {

    private GetUserPlayerInfoModel mGetUserPlayerInfoModel;

    private TextView type;
    private TextView position;
    private TextView good_at;
    private TextView arm;
    private TextView stand_high;
    private TextView run_high;
    private TextView bounce;

    @Override
    protected void initView() {
        findView(R.id.ll_type_activity_friend_detail).setOnClickListener(this);
        type = (TextView) findView(R.id.tv_type_activity_friend_detail);
        findView(R.id.ll_position_activity_friend_detail).setOnClickListener(this);
        position = (TextView) findView(R.id.tv_position_activity_friend_detail);
        findView(R.id.ll_goodat_activity_friend_detail).setOnClickListener(this);
        good_at = (TextView) findView(R.id.tv_goodat_activity_friend_detail);
        findView(R.id.ll_arm_activity_friend_detail).setOnClickListener(this);
        arm = (TextView) findView(R.id.tv_arm_activity_friend_detail);
        findView(R.id.ll_stand_activity_friend_detail).setOnClickListener(this);
        stand_high = (TextView) findView(R.id.tv_stand_activity_friend_detail);
        findView(R.id.ll_run_activity_friend_detail).setOnClickListener(this);
        run_high = (TextView) findView(R.id.tv_run_activity_friend_detail);
        findView(R.id.ll_bounce_activity_friend_detail).setOnClickListener(this);
        bounce = (TextView) findView(R.id.tv_bounce_activity_friend_detail);
    }

    @Override
    protected void initData() {
        // The id is read from the activity's intent, not from the fragment's arguments, so the
        // host must have been started with this extra.
        String userId = getActivity().getIntent().getStringExtra("friend_detail");
        mGetUserPlayerInfoModel = new GetUserPlayerInfoModel();
        mGetUserPlayerInfoModel.setHttpCallBack(this);
        mGetUserPlayerInfoModel.start(userId);
    }

    @Override
    protected int setContentViewId() {
        return R.layout.fragment_friend_data;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    private void setData(UserPlayerInfo userPlayerInfo){
        type.setText(userPlayerInfo.getPlayerType());
        position.setText(userPlayerInfo.getPlayerPosition());
        good_at.setText(userPlayerInfo.getGoodAt());
        // Numeric fields become text by appending "", so 0 shows as "0".
        arm.setText(userPlayerInfo.getArmSapn()+"");
        stand_high.setText(userPlayerInfo.getStandingHeight()+"");
        run_high.setText(userPlayerInfo.getRunUpHeight()+"");
        bounce.setText(userPlayerInfo.getVerticslJump()+"");

        // Casts the host; any other activity class throws ClassCastException here.
        FriendDetailsActivityEx parentActivity = (FriendDetailsActivityEx) getActivity();
        // Passes the loaded type up to the host activity.
        parentActivity.setPlayerType(userPlayerInfo.getPlayerType());
    }

    @Override
    public void onSuccess(int tag, Object result) {
        // Only the single load request reports here. A reply that arrives after the page was
        // closed or turned has no host to update.
        if (tag == mGetUserPlayerInfoModel.getTag() && isAdded()) {
            UserPlayerInfoResponse response = (UserPlayerInfoResponse) result;
            UserPlayerInfo userPlayerInfo = response.getData();
            setData(userPlayerInfo);
        }
    }

    @Override
    public void onFail(int tag, int code, String message) {

    }

    @Override
    public void onPreLoad(int tag) {

    }
}

/*
 * Shows the users who have joined one punch-card item. onCreate reads the item id from the intent,
 * creates the request model with this activity as its callback and starts the first load.
 * Pull-to-refresh reruns the same request. Each successful response replaces the whole list in
 * place, and responses are matched to the request by the model's tag.
 */
package com.melbelia.esport.ui.punchcard;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import cn.bramerix.recyclercomp.CompStatus;
import cn.bramerix.recyclercomp.adapter.RecyclerViewBaseAdapter;
import cn.bramerix.recyclercomp.tepmlate.CustomtListBaseActivity;

import com.melbelia.esport.common.BundleKey;
import com.melbelia.esport.entity.PunchCardUserinfo;
import com.melbelia.esport.http.model.GetPunchCardJoinUserModel;
import com.melbelia.esport.http.response.GetPunchCardUserListResponse;
import com.melbelia.esport.ui.adapter.PunchCardJoinUserAdapter;
import com.minolia.devframework.http.IHttpCallBack;
import com.minolia.devframework.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class PunchCardJoinUserActivity extends CustomtListBaseActivity implements IHttpCallBack {
    private String mInfoId;
    private GetPunchCardJoinUserModel mModel;
    /**
     * The adapter is built around this same list instance in createAdapter, so it is only ever
     * cleared and refilled, never reassigned.
     */
    private List<PunchCardUserinfo> mList = new ArrayList<PunchCardUserinfo>();
    private PunchCardJoinUserAdapter mAdapter;

    @Override
    public RecyclerViewBaseAdapter createAdapter() {
        mAdapter = new PunchCardJoinUserAdapter(this, mList);
        return mAdapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("打卡用户");
        // Stays null when the caller passes no id; onStartLoading checks for that before any
        // request is made.
        mInfoId = getIntent().getStringExtra(BundleKey.KEY_PUNCH_CARD_INFO_ID);
        mModel = new GetPunchCardJoinUserModel();
        mModel.setHttpCallBack(this);
        onStartLoading();
        setRefreshLayoutEnabled(true);
    }

    @Override
    public void onStartLoading() {
        // A null or empty id only shows a toast; no request is sent, so neither onSuccess nor
        // onFail will follow.
        if (TextUtils.isEmpty(mInfoId)) {
            ToastUtil.showLong(this, "信息有误");
        } else {
            mModel.start(mInfoId, null);
        }
    }

    @Override
    public void onStartRefreshing() {
        super.onStartRefreshing();
        onStartLoading();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
    }

    @Override
    public void onSuccess(int tag, Object data) {
        // The refresh indicator is hidden for every response, before the tag check, so a refresh
        // always ends.
        hideRefreshView();
        if (data != null && tag == mModel.getTag()) {
            GetPunchCardUserListResponse response = (GetPunchCardUserListResponse) data;
            // Clearing before adding makes each response a full replacement rather than an extra
            // page, so refreshing does not duplicate rows.
            mList.clear();
            mList.addAll(response.getData());
            mAdapter.notifyDataSetChanged();
            setStatus(CompStatus.CONTENT);
        }
    }

    @Override
    public void onFail(int tag, int errorCode, String errorMsg) {
        hideRefreshView();
        // Only errors from this activity's own model are shown to the user.
        if (tag == mModel.getTag()) {
            ToastUtil.showLong(this, errorMsg);
        }

    }

    @Override
    public void onPreLoad(int tag) {

    }
}

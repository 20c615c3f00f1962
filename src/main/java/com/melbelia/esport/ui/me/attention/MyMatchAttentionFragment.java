/*
 * Shows a paged list of matches followed by the logged-in user. onCreateView runs initData to
 * build the request model before onResume starts a refresh. A refresh resets to page 1, clears the
 * list and starts loading, and onStartLoading requests the current page of 10 rows with the match
 * attention type. Each success appends its rows and advances mPage while more pages exist.
 */
package com.melbelia.esport.ui.me.attention;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.bramerix.recyclercomp.CompStatus;
import cn.bramerix.recyclercomp.adapter.RecyclerViewBaseAdapter;
import cn.bramerix.recyclercomp.fragment.RecyclerViewBaseFragment;
import cn.bramerix.recyclercomp.tepmlate.CustomListBaseFragment;

import com.melbelia.esport.app.AccountManager;
import com.melbelia.esport.entity.Match;
import com.melbelia.esport.http.model.GetMyMatchAttentionModel;
import com.melbelia.esport.http.response.MatchListResponse;
import com.melbelia.esport.ui.adapter.MyAttentionMatchAdapter;
import com.minolia.devframework.http.IHttpCallBack;

import java.util.ArrayList;
import java.util.List;

public class MyMatchAttentionFragment extends CustomListBaseFragment implements IHttpCallBack {

    private MyAttentionMatchAdapter mAdapter; //适配器
    private List<Match> mList = new ArrayList<>(); //数据源
    private GetMyMatchAttentionModel mFindMatchModel; //我关注的赛事model

    /**
     * One-based page number for the next request; each refresh resets it to 1.
     */
    private int mPage = 1; //当前页
    private int mRows = 10; //每页显示条数


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        initData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume, including the direct call made when its tab is selected again, reloads
        // from the first page.
        onStartRefreshing();
    }

    @Override
    public RecyclerViewBaseAdapter createAdapter() {
        mAdapter = new MyAttentionMatchAdapter(getActivity(), mList);
        return mAdapter;
    }


    @Override
    public void onStartLoading() {
        String type = MyAttentionActivity.ATTENTION_TYPE_MATCH;
        // Relies on a logged-in user, since the user id is read without a check.
        String userId = AccountManager.getInstance().getUserInfo().getUserId();
        mFindMatchModel.start(type, userId, mPage, mRows);
    }

    @Override
    public void onStartRefreshing() {
        mPage = 1;
        // Clearing here keeps the first page from being appended after old rows.
        mList.clear();
        mAdapter.notifyDataSetChanged();
        startLoading();
    }


    /**
     * 初始化数据
     */
    protected void initData() {
        mFindMatchModel = new GetMyMatchAttentionModel();
        mFindMatchModel.setHttpCallBack(this);

        setAutoLoading(true);
    }

    @Override
    public void onPreLoad(int tag) {

    }

    @Override
    public void onSuccess(int tag, Object result) {
        hideRefreshView();
        // Results that are null or carry another model's tag are ignored, apart from hiding the
        // refresh indicator.
        if (result != null && tag == mFindMatchModel.getTag()) {
            MatchListResponse response = (MatchListResponse) result;
            // Example: a first response with a next page moves mPage to 2 and marks the load
            // finished, so the following load asks for page 2. The last page marks the end
            // instead.
            if (response.getPage().isHasNextPage()) {
                mPage++;
                onStateChanged(RecyclerViewBaseFragment.LoadState.FINISH);
            } else {
                onStateChanged(RecyclerViewBaseFragment.LoadState.END);
            }

            List<Match> data = response.getData();
            // New rows are appended, so earlier pages stay above them.
            mList.addAll(data);
            mAdapter.notifyDataSetChanged();
            setStatus(CompStatus.CONTENT);

        }
    }

    @Override
    public void onFail(int tag, int code, String errorMsg) {
        // A failure hides the refresh indicator and reports the error state; the list and page stay
        // as they were.
        hideRefreshView();
        onStateChanged(RecyclerViewBaseFragment.LoadState.ERROR);
    }

}

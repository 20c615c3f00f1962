/*
 * Lists the viewed user's matches page by page in a profile tab, using the same user id extra as
 * the other tabs. onCreateView creates the request model, turns off pull-to-refresh and starts
 * loading, and onStartLoading asks for page mPage. Each success appends that page to mList, which
 * MatchAdapter shares, and moves mPage on when another page exists.
 */
package com.melbelia.esport.ui.zqq;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.bramerix.recyclercomp.CompStatus;
import cn.bramerix.recyclercomp.adapter.RecyclerViewBaseAdapter;
import cn.bramerix.recyclercomp.fragment.RecyclerViewBaseFragment;
import cn.bramerix.recyclercomp.tepmlate.CustomListBaseFragment;

import com.melbelia.esport.entity.Match;
import com.melbelia.esport.http.model.GetFriendMatchListModel;
import com.melbelia.esport.http.response.MatchListResponse;
import com.melbelia.esport.ui.adapter.MatchAdapter;
import com.minolia.devframework.http.IHttpCallBack;
import com.minolia.devframework.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class FriendMatchFragment extends CustomListBaseFragment implements IHttpCallBack {

    private MatchAdapter mAdapter;
    private List<Match> mList = new ArrayList<>();
    /**
     * Next page to fetch, starting at 1; it goes up only when a response says another page exists.
     */
    private int mPage = 1;
    private GetFriendMatchListModel mFindMatchModel ;
    private String mUserId;

    protected void initData() {
        mUserId = getActivity().getIntent().getStringExtra(FriendDetailsActivityEx.EXTRA_DETAIL);
        mFindMatchModel = new GetFriendMatchListModel();
        mFindMatchModel.setHttpCallBack(this);
        // Unlike the posts tab, refresh is turned off before the first load starts.
        setRefreshLayoutEnabled(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initData();
        startLoading();
        return view;
    }

    @Override
    public void onSuccess(int tag, Object response) {
        hideRefreshView();
        // A null response only hides the refresh view and leaves the load state as it was.
        if (response == null) return;
        // Only this model's tag is handled; any other tag is ignored.
        if (tag == mFindMatchModel.getTag()) {
            MatchListResponse resp = (MatchListResponse) response;
            // For example, page 1 with more pages gives mPage 2 and FINISH; a last page gives END
            // and leaves mPage as it is.
            if (resp.getPage().isHasNextPage()) {
                ++mPage;
                onStateChanged(RecyclerViewBaseFragment.LoadState.FINISH);
            } else {
                onStateChanged(RecyclerViewBaseFragment.LoadState.END);
            }
            List<Match> list = resp.getData();
            mList.addAll(list);
            mAdapter.notifyDataSetChanged();
            setStatus(CompStatus.CONTENT);
        }

    }
    @Override
    public void onFail(int tag, int errorNo, String errorMsg) {
        hideRefreshView();
        // Unlike the posts tab, a failure sets ERROR and shows the server message as a short
        // toast; mPage stays, so a retry asks for the same page.
        onStateChanged(RecyclerViewBaseFragment.LoadState.ERROR);
        ToastUtil.showShort(getActivity(), errorMsg);
    }

    @Override
    public void onPreLoad(int tag) {

    }
    @Override
    public RecyclerViewBaseAdapter createAdapter() {
        mAdapter = new MatchAdapter(getActivity(), mList);
        return mAdapter;
    }
    @Override
    public void onStartLoading() {
        // The arguments go in the order user id, then page.
        mFindMatchModel.start(mUserId, mPage);
    }
    @Override
    public void onStartRefreshing() {
        //刷新
        mPage = 1;
        mList.clear();
        mAdapter.notifyDataSetChanged();
        startLoading();
    }
}

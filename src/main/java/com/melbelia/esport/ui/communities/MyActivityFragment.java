/*
 * Lists the signed-in user's own activities. Each request carries the user id from AccountManager.
 * Each successful response is appended to mList, and the adapter built over that same list redraws
 * it. initData must run before any load, because onStartLoading and onSuccess both use mListModel.
 * A refresh empties the list and loads again from the start, and a failure hides the refresh
 * indicator and reports an ERROR state.
 */
package com.melbelia.esport.ui.communities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.bramerix.recyclercomp.CompStatus;
import cn.bramerix.recyclercomp.adapter.RecyclerViewBaseAdapter;
import cn.bramerix.recyclercomp.fragment.RecyclerViewBaseFragment;
import cn.bramerix.recyclercomp.tepmlate.CustomListBaseFragment;

import com.melbelia.esport.app.AccountManager;
import com.melbelia.esport.entity.NearActivity;
import com.melbelia.esport.http.model.GetMyActivityListModel;
import com.melbelia.esport.http.response.ActivityListResponse;
import com.melbelia.esport.ui.adapter.NearActivityAdapter;
import com.minolia.devframework.http.IHttpCallBack;

import java.util.ArrayList;
import java.util.List;

public class MyActivityFragment extends CustomListBaseFragment implements IHttpCallBack {


    private int mPage;
    private NearActivityAdapter mAdapter;
    private List<NearActivity> mList = new ArrayList<>();
    private GetMyActivityListModel mListModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The model is created and bound to this fragment as its callback before startLoading, so
        // the first request has a model and its reply comes back to onSuccess.
        initData();
        startLoading();
        return view;
    }


    protected void initData() {
        mPage = 1;
        mListModel = new GetMyActivityListModel();
        mListModel.setHttpCallBack(this);
    }

    @Override
    public void onSuccess(int tag, Object result) {
        // The refresh indicator is hidden first, so it clears even when the result is null or
        // belongs to another tag.
        hideRefreshView();
        if (result != null) {
            if (tag == mListModel.getTag()) {
                ActivityListResponse response = (ActivityListResponse) result;
                // mPage only advances when the server reports another page, and it goes back to 1
                // on refresh.
                if (response.getPage().isHasNextPage()) {
                    mPage++;
                }
                mList.addAll(response.getData());
                mAdapter.notifyDataSetChanged();
                setStatus(CompStatus.CONTENT);
            }
        }
    }

    @Override
    public void onFail(int tag, int code, String errorMsg) {
        hideRefreshView();
        onStateChanged(RecyclerViewBaseFragment.LoadState.ERROR);
    }

    @Override
    public void onPreLoad(int tag) {

    }

    @Override
    public RecyclerViewBaseAdapter createAdapter() {
        // The adapter holds this same mList instance, so changing mList and then calling
        // notifyDataSetChanged is what updates the screen.
        mAdapter = new NearActivityAdapter(getActivity(), mList);
        return mAdapter;
    }

    @Override
    public void onStartLoading() {
        mListModel.start(AccountManager.getInstance().getUserInfo().getUserId(),"false");
    }

    @Override
    public void onStartRefreshing() {
        mPage=1;
        // The old rows are cleared and the adapter is told before reloading, so the new results
        // are not appended after stale ones.
        mList.clear();
        mAdapter.notifyDataSetChanged();
        startLoading();
    }
}

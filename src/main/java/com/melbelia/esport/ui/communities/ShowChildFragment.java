/*
 * Lists children near the current position, page by page, through GetBabyModel and
 * ShowChildAdapter. Every page received is appended to mList, the list the adapter draws from.
 * mPage starts at 1, advances when a response reports a next page, and returns to 1 on refresh.
 * onSuccess tells the list base FINISH when more pages exist or END when none do, and onFail
 * reports ERROR.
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

import com.melbelia.esport.common.LocationInfo;
import com.melbelia.esport.entity.BabyInfo;
import com.melbelia.esport.http.model.GetBabyModel;
import com.melbelia.esport.http.response.BabyListResponse;
import com.melbelia.esport.ui.adapter.ShowChildAdapter;
import com.minolia.devframework.http.IHttpCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示小孩fragment
 */

public class ShowChildFragment extends CustomListBaseFragment implements IHttpCallBack {



    private ShowChildAdapter mAdapter;
    private List<BabyInfo> mList = new ArrayList<>();
    private int mPage;
    private GetBabyModel mGetBabyModel;

    protected void initData() {
        mPage = 1;
        mGetBabyModel = new GetBabyModel();
        mGetBabyModel.setHttpCallBack(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mList is a field and outlives the view, so it is emptied before the view is rebuilt.
        // Otherwise the first page, loaded again by startLoading, would be appended after the rows
        // the list already holds.
        mList.clear();
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The model must exist before startLoading, since onStartLoading sends its request through
        // it.
        initData();
        startLoading();
        return view;
    }

    @Override
    public RecyclerViewBaseAdapter createAdapter() {
        mAdapter = new ShowChildAdapter(getActivity(), mList);
        return mAdapter;
    }

    @Override
    public void onStartLoading() {
        // The position is read at every request, so each page and each refresh uses the latest
        // location.
        mGetBabyModel.start(LocationInfo.getPosition(),mPage);
    }

    @Override
    public void onStartRefreshing() {
        // Resetting the page and clearing the rows first makes the reload start over from page 1
        // instead of adding to the old list.
        mPage = 1;
        mList.clear();
        mAdapter.notifyDataSetChanged();
        startLoading();
    }

    @Override
    public void onSuccess(int tag, Object result) {
        // The refresh indicator is hidden before any check, so it clears even when the result is
        // null or the tag does not match.
        hideRefreshView();
        if (result != null) {
            if (tag == mGetBabyModel.getTag()) {
                BabyListResponse response = (BabyListResponse) result;
                // Example: with mPage at 1, a reply that has a next page moves mPage to 2 and
                // reports FINISH. A last page leaves mPage unchanged and reports END.
                if (response.getPage().isHasNextPage()) {
                    mPage++;
                    onStateChanged(RecyclerViewBaseFragment.LoadState.FINISH);
                } else {
                    onStateChanged(RecyclerViewBaseFragment.LoadState.END);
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
}

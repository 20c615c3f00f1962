/*
 * Shows the perseverance ranking one page of 10 at a time. onCreateView creates the request model
 * once, shows the refresh indicator and starts loading. Each load requests page mPage. Each
 * successful response appends its rows to the shared data list, advances mPage only when the
 * server reports a next page, and tells the base list whether more can be loaded (FINISH) or the
 * list has ended (END). A refresh empties the list and starts again from page 1.
 */
package com.melbelia.esport.ui.punchcard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.bramerix.recyclercomp.CompStatus;
import cn.bramerix.recyclercomp.adapter.RecyclerViewBaseAdapter;
import cn.bramerix.recyclercomp.fragment.RecyclerViewBaseFragment;

import com.melbelia.esport.entity.PerseveranceRankUserInfo;
import com.melbelia.esport.http.model.GetPerseveranceRankListModle;
import com.melbelia.esport.http.response.GetPerseveranceRankListResponse;
import com.melbelia.esport.ui.adapter.PunchCardRankListAdapter;
import com.melbelia.esport.ui.common.MyListBaseFragment;
import com.minolia.devframework.http.IHttpCallBack;

import java.util.ArrayList;
import java.util.List;

public class PunchCardPerseranceRankListFragment extends MyListBaseFragment implements IHttpCallBack {

    private GetPerseveranceRankListModle mGetPerseranceRankListModel;

    String TAG = "PunchCardPerseranceRankListFragment";
    PunchCardRankListAdapter adapter;
    /**
     * Handed to the adapter in createAdapter and grown page by page, so it holds every row loaded
     * since the last refresh.
     */
    private ArrayList<Object> data;//用于网络请求的总数据
    private int mPage = 1;
    @Override
    public RecyclerViewBaseAdapter createAdapter() {
        data = new ArrayList<>();
        adapter = new PunchCardRankListAdapter(getActivity(), data, 2);
        return adapter;
    }

    @Override
    public void onStartLoading() {
        // Page number and page size are both sent as strings, and the page size is fixed at 10.
        mGetPerseranceRankListModel.start(mPage + "", "10");
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // initData must run before startLoading, because onStartLoading calls the model that
        // initData creates.
        initData();
        startLoading();
        return view;
    }

    protected void initData() {
        if (mGetPerseranceRankListModel == null) {
            mGetPerseranceRankListModel = new GetPerseveranceRankListModle();
            mGetPerseranceRankListModel.setHttpCallBack(this);
        }
        // Posting to the RecyclerView's queue delays showRefreshView until the view can process
        // it, instead of calling it while the view is still being created.
        getRecyclerView().post(new Runnable() {
            @Override
            public void run() {
                showRefreshView();
            }
        });

    }

    @Override
    public void onStartRefreshing() {
        // Rows are cleared and the page reset before loading, otherwise page 1 would be appended
        // after rows that are already shown.
        data.clear();
        adapter.notifyDataSetChanged();
        mPage = 1;
        startLoading();
    }


    @Override
    public void onSuccess(int tag, Object result) {
        hideRefreshView();
        if (mGetPerseranceRankListModel != null && tag == mGetPerseranceRankListModel.getTag() && result != null) {
            GetPerseveranceRankListResponse response = (GetPerseveranceRankListResponse) result;
            // Example: page 1 arrives with hasNextPage true, so mPage becomes 2 and FINISH lets
            // the next load-more request page 2; with false, mPage stays put and END stops further
            // loading.
            if (response.getPage().isHasNextPage (  ) == true ){
                mPage ++;
                onStateChanged(RecyclerViewBaseFragment.LoadState.FINISH);
            } else {
                onStateChanged(RecyclerViewBaseFragment.LoadState.END);
            }
            List<PerseveranceRankUserInfo> list = response.getData();
            data.addAll(list);
        }
        // The adapter is notified and CONTENT is set even when the tag does not match or the
        // result is null.
        if (adapter != null){
            adapter.notifyDataSetChanged();
        }
        setStatus(CompStatus.CONTENT);
    }

    @Override
    public void onFail(int tag, int code, String errorMsg) {
        hideRefreshView();
        // FINISH rather than END, with mPage unchanged, so the next load-more asks for the same
        // page again.
        onStateChanged(RecyclerViewBaseFragment.LoadState.FINISH);
        setStatus(CompStatus.CONTENT);
    }

    @Override
    public void onPreLoad(int tag) {

    }
}

/*
 * Lists hot punch-card items for the current user, page by page, in a refreshable list.
 * onCreateView creates the request model once, queues the refresh indicator and starts the first
 * load. Each load asks GetPunchItemOrHotListModel for page mPage. onSuccess appends the results
 * and moves to the next page only when the server reports one. A refresh clears the list and
 * starts again from page 1.
 */
package com.melbelia.esport.ui.punchcard;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import cn.bramerix.recyclercomp.CompStatus;
import cn.bramerix.recyclercomp.adapter.RecyclerViewBaseAdapter;
import cn.bramerix.recyclercomp.fragment.RecyclerViewBaseFragment;

import com.melbelia.esport.app.AccountManager;
import com.melbelia.esport.entity.PunchCardOptionsInfo;
import com.melbelia.esport.http.model.GetPunchItemOrHotListModel;
import com.melbelia.esport.http.response.GetPunchCardOptionsListResponse;
import com.melbelia.esport.ui.adapter.PunchCardRankListAdapter;
import com.melbelia.esport.ui.common.MyListBaseFragment;
import com.minolia.devframework.http.IHttpCallBack;

import java.util.ArrayList;
import java.util.List;

public class PunchCardHotRankListFragment extends MyListBaseFragment implements IHttpCallBack {

    PunchCardRankListAdapter adapter;
    private ArrayList<Object> data;
    String TAG = "PunchCardHotRankListFragment";
    private GetPunchItemOrHotListModel mGetPunchItemOrHotListModel;
    /**
     * Next page to request, starting at 1. onSuccess advances it and onStartRefreshing resets it.
     */
    int mPage = 1;


    @Override
    public RecyclerViewBaseAdapter createAdapter() {
        // The list is created here, so onStartRefreshing and onSuccess depend on createAdapter
        // having run first.
        data = new ArrayList<Object>();
        adapter = new PunchCardRankListAdapter(getActivity(), data, 1);
        return adapter;
    }

    @Override
    public void onStartLoading() {
        // The page number goes out as a string, so page 2 is sent as "2"; the two middle arguments
        // are null.
        mGetPunchItemOrHotListModel.start(AccountManager.getInstance().getUserInfo().getUserId(), null, null, mPage + "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initData();
        startLoading();
        return view;
    }

    protected void initData() {
        // The null check keeps a single model and a single callback registration if the view is
        // created again.
        if (mGetPunchItemOrHotListModel == null) {
            mGetPunchItemOrHotListModel = new GetPunchItemOrHotListModel();
            mGetPunchItemOrHotListModel.setHttpCallBack(this);

        }
        // Runs showRefreshView later, from the view's message queue, instead of immediately.
        getRecyclerView().post(new Runnable() {
            @Override
            public void run() {
                showRefreshView();
            }
        });
    }

    @Override
    public void onStartRefreshing() {
        data.clear();
        adapter.notifyDataSetChanged();
        mPage = 1;
        startLoading();
    }

    @Override
    public void onSuccess(int tag, Object result) {
        hideRefreshView();
        if (mGetPunchItemOrHotListModel != null && tag == mGetPunchItemOrHotListModel.getTag()) {
            GetPunchCardOptionsListResponse response = (GetPunchCardOptionsListResponse) result;
            List<PunchCardOptionsInfo> list = response.getData();
            // Example: page 1 returning hasNextPage true sets mPage to 2 and the state to FINISH.
            // Without a next page the state is END and mPage stays put.
            if (response.getPage().isHasNextPage()) {
                mPage++;
                onStateChanged(RecyclerViewBaseFragment.LoadState.FINISH);
            } else {
                onStateChanged(RecyclerViewBaseFragment.LoadState.END);
            }
            data.addAll(list);
            Log.e(TAG, "data==" + data.toString());
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        setStatus(CompStatus.CONTENT);
    }

    @Override
    public void onFail(int tag, int code, String errorMsg) {
        hideRefreshView();
        // The state returns to FINISH and mPage is unchanged, so the next load asks for the same
        // page again.
        onStateChanged(RecyclerViewBaseFragment.LoadState.FINISH);
        Log.e(TAG, "load failed, code==" + code + ", msg==" + errorMsg);
        if (getActivity() != null && errorMsg != null) {
            Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPreLoad(int tag) {

    }
}

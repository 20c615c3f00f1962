/*
 * Pages through activities near the current position from LocationInfo and appends each page to
 * mList, which the adapter displays. mPage is the page number sent with each request. It starts at
 * 1, goes up by one each time the response says another page exists, and is reset to 1 on refresh.
 * onSuccess also reports FINISH or END to the list base, so it knows whether more can be loaded,
 * and onFail reports ERROR.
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
import com.melbelia.esport.entity.NearActivity;
import com.melbelia.esport.http.model.ActivityListModel;
import com.melbelia.esport.http.response.ActivityListResponse;
import com.melbelia.esport.ui.adapter.NearActivityAdapter;
import com.minolia.devframework.http.IHttpCallBack;

import java.util.ArrayList;
import java.util.List;

public class NearActivityFragment extends CustomListBaseFragment implements IHttpCallBack {



    private int mPage;
    private NearActivityAdapter mAdapter;
    private List<NearActivity> mList=new ArrayList<>();
    private ActivityListModel mListModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initData();
        startLoading();
        return view;
    }

    protected void initData() {
        mPage=1;
        mListModel=new ActivityListModel();
        mListModel.setHttpCallBack(this);
    }

    @Override
    public void onSuccess(int tag, Object result) {
        hideRefreshView();
        if (result!=null){
            if (tag==mListModel.getTag()){
                ActivityListResponse response= (ActivityListResponse) result;
                // Example: page 1 answers with hasNextPage true, so mPage becomes 2 and the state
                // is FINISH, and the next load asks for page 2. If that reply has no next page,
                // mPage stays 2 and END is reported.
                if (response.getPage().isHasNextPage()){
                    mPage++;
                    onStateChanged(RecyclerViewBaseFragment.LoadState.FINISH);
                } else {
                    onStateChanged(RecyclerViewBaseFragment.LoadState.END);
                }
                // New rows go after the existing ones, because mList is only emptied on refresh.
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
        // The adapter draws from the same mList instance, so appending to mList and notifying is
        // enough to show a new page.
        mAdapter=new NearActivityAdapter(getActivity(),mList);
        return mAdapter;
    }

    @Override
    public void onStartLoading() {
        // The position is read again at each request, so a refresh uses the latest location along
        // with the current page number.
        mListModel.start(LocationInfo.getPosition(),mPage);
    }

    @Override
    public void onStartRefreshing() {
        // Going back to page 1 and clearing the rows before loading keeps a refresh from appending
        // page 1 after the pages already shown.
        mPage=1;
        mList.clear();
        mAdapter.notifyDataSetChanged();
        startLoading();
    }
}

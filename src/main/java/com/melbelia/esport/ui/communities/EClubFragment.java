/*
 * Lists clubs page by page in a recycler-based list fragment and opens a club's detail page when a
 * row is tapped. Each load calls ClubListModel with the current page. onSuccess appends that page
 * to mList, which the adapter displays, and advances mPage only while the server reports a next
 * page. Refreshing resets to page 1 and empties the list before loading again.
 */
package com.melbelia.esport.ui.communities;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.bramerix.recyclercomp.CompStatus;
import cn.bramerix.recyclercomp.adapter.RecyclerViewBaseAdapter;
import cn.bramerix.recyclercomp.fragment.RecyclerViewBaseFragment;

import com.melbelia.esport.R;
import com.melbelia.esport.entity.Club;
import com.melbelia.esport.http.model.ClubListModel;
import com.melbelia.esport.http.response.ClubListResponse;
import com.melbelia.esport.ui.adapter.ClubAdapter;
import com.melbelia.esport.ui.common.MyListBaseFragment;
import com.melbelia.esport.ui.me.club.ClubDetailActivity;
import com.minolia.devframework.http.IHttpCallBack;
import com.minolia.devframework.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 电竞圈 俱乐部Fragment
 */
public class EClubFragment extends MyListBaseFragment implements IHttpCallBack{

    private ClubAdapter mAdapter;
    private List<Club> mList=new ArrayList<>();
    private ClubListModel mClubListModel;
    /**
     * Next page to request, starting at 1.
     */
    private int mPage=1;

    private void initData()
    {
        mClubListModel=new ClubListModel();
        mClubListModel.setHttpCallBack(this);
        setAutoLoading(true);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=super.onCreateView(inflater, container, savedInstanceState);
        // The model must exist before startLoading, since onStartLoading calls mClubListModel.
        initData();
        startLoading();
        return view;
    }

    @Override
    public void onPreLoad(int tag) {

    }

    @Override
    public void onSuccess(int tag, Object result) {
        hideRefreshView();
        if(result!=null){
            if(tag==mClubListModel.getTag())
            {
                ClubListResponse response = (ClubListResponse) result;
                // When a next page exists, mPage moves forward and more can still be loaded; on
                // the last page the state becomes END and mPage stays where it is.
                if(response.getPage().isHasNextPage())
                {
                    mPage++;
                    onStateChanged(RecyclerViewBaseFragment.LoadState.FINISH);
                }
                else
                {
                    onStateChanged(RecyclerViewBaseFragment.LoadState.END);
                }
                // Rows are appended, so successive pages form one list, and any duplicate rows the
                // server returns are kept.
                mList.addAll(response.getData());
                mAdapter.notifyDataSetChanged();
                setStatus(CompStatus.CONTENT);
            }
        }
    }

    @Override
    public void onFail(int tag, int code, String errorMsg) {
        ToastUtil.showShort(getActivity(),errorMsg);
        hideRefreshView();
        // An error leaves mPage unchanged, so a retry asks for the same page again.
        onStateChanged(RecyclerViewBaseFragment.LoadState.ERROR);
    }


    @Override
    public RecyclerViewBaseAdapter createAdapter() {
        mAdapter=new ClubAdapter(getActivity(),mList);
        return mAdapter;
    }

    @Override
    public void onStartLoading() {
            // Only the page number is sent; the other four arguments are null.
            mClubListModel.start(mPage,null,null,null,null);
    }

    @Override
    public void onStartRefreshing() {
        // The page and list are reset before reloading; otherwise page 1 would be appended after
        // the old rows.
        mPage=1;
        mList.clear();
        mAdapter.notifyDataSetChanged();
        startLoading();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long itemId) {
        super.onItemClick(parent, view, position, itemId);
        // A Club row opens the club's page, which reads the Club under "extra_club".
        Intent intent=new Intent(getActivity(),ClubDetailActivity.class);
        // The tapped position indexes mList, the same list the adapter shows.
        intent.putExtra(ClubDetailActivity.EXTRA_CLUB,mList.get(position));
        startActivity(intent);
    }
}

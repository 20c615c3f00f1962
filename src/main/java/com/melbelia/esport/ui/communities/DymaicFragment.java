/*
 * Shows a paged list of dynamic posts that starts loading as soon as its view is created. Each
 * successful page is appended to mList, and mPage advances while the server reports more pages. A
 * refresh clears the list and starts again from page 1. Tapping a post opens
 * ECircleDetailActivity, with a club or dynamic type chosen by isClubTwitter.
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
import com.melbelia.esport.entity.Dymaic;
import com.melbelia.esport.http.model.DymaicListModel;
import com.melbelia.esport.http.response.DymaicListResponse;
import com.melbelia.esport.ui.adapter.DynamicAdapter;
import com.melbelia.esport.ui.common.MyListBaseFragment;
import com.minolia.devframework.http.IHttpCallBack;

import java.util.ArrayList;
import java.util.List;

public class DymaicFragment extends MyListBaseFragment implements IHttpCallBack {
    private DynamicAdapter mAdapter;
    private List<Dymaic> mList = new ArrayList<Dymaic>();
    /**
     * Next page to request; starts at 1 and returns to 1 on refresh.
     */
    private int mPage = 1;
    private DymaicListModel mListModel;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // initData must come before startLoading because onStartLoading uses mListModel.
        initData();
        startLoading();
        showRefreshView();
        return view;
    }

    protected void initData() {
        mListModel = new DymaicListModel();
        mListModel.setHttpCallBack(this);
        setAutoLoading(true);
    }

    @Override
    public void onSuccess(int tag, Object result) {
        hideRefreshView();
        // A null result only hides the refresh view; the list and its load state stay as they
        // were.
        if (result != null) {
            DymaicListResponse response = (DymaicListResponse) result;
            if (response.getPage().isHasNextPage()) {
                mPage++;
                onStateChanged(RecyclerViewBaseFragment.LoadState.FINISH);
            } else {
                onStateChanged(RecyclerViewBaseFragment.LoadState.END);
            }
            // The adapter from createAdapter shares mList, so the notify shows the appended rows.
            mList.addAll(response.getData());
            mAdapter.notifyDataSetChanged();
            setStatus(CompStatus.CONTENT);

        }
    }

    @Override
    public void onFail(int tag, int code, String errorMsg) {
        hideRefreshView();
        // Every failure puts the list into the error state without any message.
        onStateChanged(RecyclerViewBaseFragment.LoadState.ERROR);
    }

    @Override
    public void onPreLoad(int tag) {

    }

    @Override
    public RecyclerViewBaseAdapter createAdapter() {
        mAdapter = new DynamicAdapter(getActivity(), mList);
        return mAdapter;

    }

    @Override
    public void onStartLoading() {
        // Only the page is passed; the other arguments are null.
        mListModel.start(null, mPage, null);
    }
    @Override
    public void onItemClick(AdapterView<?> l, View v, int position, long id) {
        super.onItemClick(l, v, position, id);
        Dymaic dymaic = mList.get(position);
        Intent intent = new Intent(getActivity(), ECircleDetailActivity.class);
        // The title is passed as a string resource id, not as text.
        intent.putExtra("extra_title", R.string.dymaic_detail);
        // Club posts open the detail screen as TYPE_CLUB and every other post as TYPE_DYMAIC.
        if (dymaic.isClubTwitter()){
            intent.putExtra("extra_type", ECircleDetailActivity.TYPE_CLUB);
        }else {
            intent.putExtra("extra_type", ECircleDetailActivity.TYPE_DYMAIC);
        }
        intent.putExtra("extra_detail", dymaic);
        startActivity(intent);
    }

    @Override
    public void onStartRefreshing() {
        // The page and list are reset before reloading so old rows are not kept ahead of the first
        // page.
        mPage = 1;
        mList.clear();
        mAdapter.notifyDataSetChanged();
        startLoading();
    }
}

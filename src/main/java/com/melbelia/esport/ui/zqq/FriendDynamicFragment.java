/*
 * Shows the viewed user's posts as a paged list in a profile tab. On view creation it reads the
 * user id from the host activity's intent, creates the request model and starts loading, which
 * calls onStartLoading to ask for page mPage. Each success appends that page to mList, moves mPage
 * on if the server reports a further page, and tells the base class whether more can be loaded.
 * Refreshing resets the page and the list and then loads again.
 */
package com.melbelia.esport.ui.zqq;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.bramerix.recyclercomp.CompStatus;
import cn.bramerix.recyclercomp.adapter.RecyclerViewBaseAdapter;
import cn.bramerix.recyclercomp.fragment.RecyclerViewBaseFragment;
import cn.bramerix.recyclercomp.tepmlate.CustomListBaseFragment;

import com.melbelia.esport.R;
import com.melbelia.esport.entity.Dymaic;
import com.melbelia.esport.http.model.FriendDymaicListModel;
import com.melbelia.esport.http.response.DymaicListResponse;
import com.melbelia.esport.ui.communities.ECircleDetailActivity;
import com.minolia.devframework.http.IHttpCallBack;

import java.util.ArrayList;
import java.util.List;

public class FriendDynamicFragment extends CustomListBaseFragment implements IHttpCallBack {


    private FriendDynamicAdapter mAdapter;
    /**
     * Shared with the adapter; items are only appended or cleared, never replaced.
     */
    private List<Dymaic> mList = new ArrayList<>();
    /**
     * One-based page to request next; it moves on only after a page arrives that has a next page.
     */
    private int mPage = 1;
    private FriendDymaicListModel mListModel;
    private String mUserId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        //开始加载
        initData();
        // Pull-to-refresh is turned off right after the first load starts.
        startLoading();
        setRefreshLayoutEnabled(false);
        return v;
    }

    protected void initData() {
        mUserId = getActivity().getIntent().getStringExtra(FriendDetailsActivityEx.EXTRA_DETAIL);
        mListModel = new FriendDymaicListModel();
        mListModel.setHttpCallBack(this);

        //自动
        setAutoLoading(true);
    }

    @Override
    public void onSuccess(int tag, Object response) {
        hideRefreshView();
        if (response != null) {
            DymaicListResponse resp = (DymaicListResponse) response;
            // For example, page 1 with a next page sets mPage to 2 and FINISH so more can load; if
            // page 2 has none, mPage stays 2 and END stops further loads.
            if (resp.getPage().isHasNextPage()) {
                ++mPage;
                onStateChanged(RecyclerViewBaseFragment.LoadState.FINISH);
            } else {
                onStateChanged(RecyclerViewBaseFragment.LoadState.END);
            }
            List<Dymaic> list = resp.getData();
            // Pages are appended rather than replacing the list, so they build up in order.
            mList.addAll(list);
            mAdapter.notifyDataSetChanged();
            setStatus(CompStatus.CONTENT);
        }
    }

    @Override
    public void onFail(int tag, int errorNo, String errorMsg) {
        hideRefreshView();
        // On failure mPage is unchanged and the state is FINISH, so the next load asks for the
        // same page again.
        onStateChanged(RecyclerViewBaseFragment.LoadState.FINISH);
        setStatus(CompStatus.CONTENT);
    }

    @Override
    public void onPreLoad(int tag) {

    }

    @Override
    public RecyclerViewBaseAdapter createAdapter() {
        mAdapter = new FriendDynamicAdapter(getActivity(), mList);
        return mAdapter;
    }

    @Override
    public void onStartLoading() {
        // The first argument is always false here.
        mListModel.start(false, mPage, mUserId);
    }

    @Override
    public void onStartRefreshing() {
        //刷新
        mPage = 1;
        mList.clear();
        mAdapter.notifyDataSetChanged();
        startLoading();
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View view, int i, long id) {
        super.onItemClick(arg0, view, i, id);
        Dymaic dymaic = mList.get(i);
        // When the images array is null, it is filled from getImageList before the post is passed
        // on.
        if (dymaic.getImages() == null)
            dymaic.setImages(dymaic.getImageList());
        Intent intent = new Intent(getActivity(), ECircleDetailActivity.class);
        // The title goes in as a string resource id, an int, not as text.
        intent.putExtra("extra_title", R.string.dymaic_detail);
        intent.putExtra("extra_type", ECircleDetailActivity.TYPE_DYMAIC);
        intent.putExtra("extra_detail", dymaic);
        startActivity(intent);
    }
}

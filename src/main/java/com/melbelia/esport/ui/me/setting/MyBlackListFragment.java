/*
 * Shows the logged-in user's blacklist as a paged list that loads more rows as the user scrolls.
 * Each request asks for page mPage of mRows rows. Each successful response appends its people to
 * the shared list and refreshes the adapter. The page moves forward only while the server reports
 * a next page, and auto-loading turns off when it does not. A refresh resets the page to 1, clears
 * the list and loads again.
 */
package com.melbelia.esport.ui.me.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.bramerix.recyclercomp.CompStatus;
import cn.bramerix.recyclercomp.adapter.RecyclerViewBaseAdapter;
import cn.bramerix.recyclercomp.fragment.RecyclerViewBaseFragment;

import com.melbelia.esport.app.AccountManager;
import com.melbelia.esport.entity.Person;
import com.melbelia.esport.http.model.GetBlackListModel;
import com.melbelia.esport.http.response.FindPersonResponse;
import com.melbelia.esport.ui.adapter.BlackListAdapter;
import com.melbelia.esport.ui.common.MyListBaseFragment;
import com.minolia.devframework.http.IHttpCallBack;
import com.minolia.devframework.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class MyBlackListFragment extends MyListBaseFragment implements IHttpCallBack{

    private GetBlackListModel mListModel;
    private List<Person> mList = new ArrayList<>();
    private BlackListAdapter mAdapter;
    /**
     * Pages are counted from 1, and each request asks for 10 rows.
     */
    private int mPage = 1;
    private int mRows = 10;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater,container,savedInstanceState);
        // The model must exist before startLoading, so initData runs first; both happen only after
        // the base view is built.
        initData();
        startLoading();
        return view;
    }

    protected void initData() {
        this.mListModel = new GetBlackListModel();
        this.mListModel.setHttpCallBack(this);
        setAutoLoading(true);
    }

    @Override
    public void onSuccess(int tag, Object result) {
        hideRefreshView();
        // A null result only hides the refresh view; the list and status are left as they were.
        if(result != null) {
            FindPersonResponse response = (FindPersonResponse)result;
            // Example: page 1 reports a next page, so mPage becomes 2 and the next load asks for
            // rows 11–20. The rows of the final page are still appended below.
            if(response.getPage().isHasNextPage()) {
                this.mPage++;
                onStateChanged(RecyclerViewBaseFragment.LoadState.FINISH);
            } else {
                // No more pages: auto-loading stays off until the next refresh.
                setAutoLoading(false);
            }
            this.mList.addAll(response.getData());
            this.mAdapter.notifyDataSetChanged();
            setStatus(CompStatus.CONTENT);
        }
    }

    @Override
    public void onFail(int tag, int code, String errorMsg) {
        hideRefreshView();
        // Failure leaves mPage unchanged, so the next load asks for the same page again.
        onStateChanged(RecyclerViewBaseFragment.LoadState.ERROR);
        LogUtil.log("onFail");
    }

    @Override
    public void onPreLoad(int tag) {
    }

    @Override
    public RecyclerViewBaseAdapter createAdapter() {
        this.mAdapter = new BlackListAdapter(getActivity(), this.mList);
        return this.mAdapter;
    }

    @Override
    public void onStartLoading() {
        // The user id is read when each request starts, so it follows the current account.
        mListModel.start(AccountManager.getInstance().getUserInfo().getUserId(),this.mPage,this.mRows);
    }

    @Override
    public void onStartRefreshing() {
        // The page is reset and the list cleared before loading, so the first response replaces
        // the old rows and does not follow them.
        this.mPage = 1;
        this.mList.clear();
        this.mAdapter.notifyDataSetChanged();
        setAutoLoading(true);
        startLoading();
    }
}

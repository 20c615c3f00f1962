/*
 * Shows the signed-in user's clubs as a paged list, requesting them with the flag "false" and a
 * page number through a list model that reports back to this fragment's callbacks. A refresh
 * clears the list and starts again from page 1. Each successful reply appends one page and
 * advances the page counter while the server reports more pages. Tapping a club opens its detail
 * page, and an OK result removes that row. Each resume refreshes the list.
 */
package com.melbelia.esport.ui.me.club;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.bramerix.recyclercomp.CompStatus;
import cn.bramerix.recyclercomp.adapter.RecyclerViewBaseAdapter;
import cn.bramerix.recyclercomp.fragment.RecyclerViewBaseFragment;

import com.melbelia.esport.app.AccountManager;
import com.melbelia.esport.entity.Club;
import com.melbelia.esport.http.model.GetMyClubListModel;
import com.melbelia.esport.http.response.ClubListResponse;
import com.melbelia.esport.ui.adapter.FindClubAdapter;
import com.melbelia.esport.ui.common.MyListBaseFragment;
import com.minolia.devframework.http.IHttpCallBack;

import java.util.ArrayList;
import java.util.List;

public class MyAddedClubFragment extends MyListBaseFragment implements IHttpCallBack {

    private GetMyClubListModel mClubListModel;
    /**
     * The adapter is built on this same list instance, so every change here must be followed by
     * notifyDataSetChanged to show up.
     */
    private List<Club> mList = new ArrayList<>();
    private FindClubAdapter mAdapter;
    /**
     * Page to request next; starts at 1 and only moves forward after a successful reply that
     * reports another page.
     */
    private int mPage = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The model must exist before any load starts, so initData runs as soon as the base view
        // is created.
        initData();
        showRefreshView();
        return view;
    }

    @Override
    public RecyclerViewBaseAdapter createAdapter() {
        // Receives the same mList reference rather than a copy, so clearing or appending to mList
        // changes what the adapter shows.
        mAdapter = new FindClubAdapter(getActivity(), mList);
        return mAdapter;
    }

    @Override
    public void onStartLoading() {
        String userId = AccountManager.getInstance().getUserInfo().getUserId();
        // The string "false" is the one argument that differs from the created-clubs fragment,
        // which passes "true" with the same user id and page.
        mClubListModel.start(userId, "false", mPage);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        Intent intent = new Intent(getActivity(), ClubDetailActivity.class);
        intent.putExtra("extra_club", mList.get(position));
        // The row position goes out with the club so the result can say which row to drop.
        intent.putExtra(ClubDetailActivity.EXTR_CLUBLISTPOSTION, position);
        startActivityForResult(intent, MyClubActivity.REQUEST_CODE_DETAIL);
    }

    @Override
    public void onStartRefreshing() {
        // Dropping loaded rows and resetting to page 1 before loading keeps pages from being
        // appended twice after a reload.
        mPage = 1;
        mList.clear();
        mAdapter.notifyDataSetChanged();
        startLoading();
    }

    protected void initData() {
        mClubListModel = new GetMyClubListModel();
        mClubListModel.setHttpCallBack(this);
        setAutoLoading(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The club page answers RESULT_OK only after a quit or a disband: the club leaves my list.
        if (requestCode == MyClubActivity.REQUEST_CODE_DETAIL && resultCode == Activity.RESULT_OK) {
            // Reads back the position sent when the detail page was opened and removes that row.
            mList.remove(data.getIntExtra(ClubDetailActivity.EXTR_CLUBLISTPOSTION, -1));
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPreLoad(int tag) {

    }

    @Override
    public void onSuccess(int tag, Object result) {
        hideRefreshView();
        // Replies whose tag is not this model's tag, or null results, are ignored, although the
        // refresh indicator is still hidden.
        if (result != null && tag == mClubListModel.getTag()) {
            ClubListResponse response = (ClubListResponse) result;
            // For example, if page 1 reports another page, mPage becomes 2 and the state is
            // FINISH; if it reports none, mPage stays 1 and the state is END.
            if (response.getPage().isHasNextPage()) {
                mPage++;
                onStateChanged(RecyclerViewBaseFragment.LoadState.FINISH);
            } else {
                onStateChanged(RecyclerViewBaseFragment.LoadState.END);
            }
            // Appends instead of replacing, so the list grows one page per successful load.
            mList.addAll(response.getData());
            mAdapter.notifyDataSetChanged();
            setStatus(CompStatus.CONTENT);
        }
    }

    @Override
    public void onFail(int tag, int code, String errorMsg) {
        hideRefreshView();
        // mPage is left unchanged, so the next load asks for the same page again.
        onStateChanged(RecyclerViewBaseFragment.LoadState.ERROR);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume, including a tab being re-selected in the host activity, discards the
        // loaded pages and reloads from page 1.
        onStartRefreshing();
    }
}

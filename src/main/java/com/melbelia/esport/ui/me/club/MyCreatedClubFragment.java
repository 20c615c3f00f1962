/*
 * Shows the signed-in user's created clubs as a paged list. It works like the joined-clubs
 * fragment but passes "true" to the list model and uses its own private request code for the
 * detail page. Loads start from page 1 on each refresh and on each resume. Each reply appends a
 * page and advances the counter while the server reports more pages.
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

public class MyCreatedClubFragment extends MyListBaseFragment implements IHttpCallBack {

    private FindClubAdapter mAdapter;
    private GetMyClubListModel mClubListModel;
    /**
     * Shared by reference with the adapter; changes need notifyDataSetChanged to appear.
     */
    private List<Club> mList = new ArrayList<>();
    private int mPage = 1;

    /**
     * Private request code, distinct from the activity's shared detail code, used to match this
     * fragment's detail result.
     */
    private final int REQUEST_DETIAL = 123;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // initData creates the model, which must happen before onStartLoading can use it.
        initData();
        showRefreshView();
        return view;
    }

    @Override
    public RecyclerViewBaseAdapter createAdapter() {
        mAdapter = new FindClubAdapter(getActivity(), mList);
        return mAdapter;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 on every resume, dropping previously loaded pages.
        onStartRefreshing();
    }

    @Override
    public void onStartLoading() {
        String userId = AccountManager.getInstance().getUserInfo().getUserId();
        // The "true" flag is the only argument that differs from the joined-clubs request.
        mClubListModel.start(userId, "true", mPage);
    }

    @Override
    public void onStartRefreshing() {
        mPage = 1;
        // The list is cleared before loading so the reload starts from an empty list instead of
        // appending onto old rows.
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
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        Intent intent = new Intent(getActivity(), ClubDetailActivity.class);
        intent.putExtra("extra_club", mList.get(position));
        // Sends the row position so the result can identify which row to remove.
        intent.putExtra(ClubDetailActivity.EXTR_CLUBLISTPOSTION, position);
        startActivityForResult(intent, REQUEST_DETIAL);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The club page answers RESULT_OK only after a quit or a disband: the club leaves my list.
        if (requestCode == REQUEST_DETIAL && resultCode == Activity.RESULT_OK) {
            // Uses the position echoed back by the detail page to remove that row.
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
        // Only replies tagged by this fragment's model and carrying a result are used.
        if (result != null && tag == mClubListModel.getTag()) {
            ClubListResponse response = (ClubListResponse) result;
            // With another page, for example after page 2, mPage becomes 3 and the state is
            // FINISH; otherwise the state is END and mPage stays.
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

    @Override
    public void onFail(int tag, int code, String errorMsg) {
        hideRefreshView();
        // The page counter is not advanced, so a retry requests the same page.
        onStateChanged(RecyclerViewBaseFragment.LoadState.ERROR);
    }
}

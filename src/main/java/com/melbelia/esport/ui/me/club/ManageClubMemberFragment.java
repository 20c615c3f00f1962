/*
 * Shows a paged list of a club's members; the club is read from the host activity's intent under
 * "extra_club". onCreateView builds the view, runs initData to set up the model, then starts
 * loading. onStartLoading requests page mPage. Each success appends members and advances mPage
 * only when the server reports another page. Refresh resets to page one and clears the list before
 * reloading.
 */
package com.melbelia.esport.ui.me.club;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.bramerix.recyclercomp.CompStatus;
import cn.bramerix.recyclercomp.adapter.RecyclerViewBaseAdapter;
import cn.bramerix.recyclercomp.fragment.RecyclerViewBaseFragment;

import com.melbelia.esport.app.AccountManager;
import com.melbelia.esport.entity.Club;
import com.melbelia.esport.entity.Person;
import com.melbelia.esport.http.model.GetClubMemModel;
import com.melbelia.esport.http.response.ClubMemberListResponse;
import com.melbelia.esport.ui.adapter.ManagerClubMemberAdapter;
import com.melbelia.esport.ui.common.MyListBaseFragment;
import com.minolia.devframework.http.IHttpCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * @类描述: 俱乐部成员管理 fragment
 */
public class ManageClubMemberFragment extends MyListBaseFragment implements IHttpCallBack {
    /**
     * Shared with the adapter, which shows these rows; appended to on each page.
     */
    List<Person> mList = new ArrayList<Person>();
    ManagerClubMemberAdapter mAdapter;

    private GetClubMemModel mGetClubMemModel;
    private String mClubId;
    /**
     * Next page to request, starting at 1.
     */
    private int mPage = 1;
    private String mUserId;

    @Override
    public RecyclerViewBaseAdapter createAdapter() {
        // The club is also passed to the adapter along with the list.
        Club club = (Club) getActivity().getIntent().getSerializableExtra("extra_club");
        mAdapter = new ManagerClubMemberAdapter(getActivity(), mList, club);
        return mAdapter;
    }

    @Override
    public void onStartLoading() {
        // Requests the current mPage; onSuccess moves it forward.
        mGetClubMemModel.start(mClubId, mPage);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // initData creates mGetClubMemModel and sets mClubId, so it runs before the first load.
        initData();
        startLoading();
        return view;
    }


    protected void initData() {
        Club club = (Club) getActivity().getIntent().getSerializableExtra("extra_club");
        mClubId = club.getClubId();
        mUserId = AccountManager.getInstance().getUserInfo().getUserId();
        mGetClubMemModel = new GetClubMemModel();
        mGetClubMemModel.setHttpCallBack(this);
        setAutoLoading(true);
        showRefreshView();
    }

    @Override
    public void onStartRefreshing() {
        // The page is reset and the list is cleared, and the adapter notified, so old rows vanish
        // before page one reloads.
        mPage = 1;
        mList.clear();
        mAdapter.notifyDataSetChanged();
        startLoading();
    }

    @Override
    public void onSuccess(int tag, Object result) {
        hideRefreshView();
        if (result != null) {
            ClubMemberListResponse response = (ClubMemberListResponse) result;
            // Page 1 with another page after it sets mPage to 2 and signals FINISH so more can
            // load; with no next page, END stops further loading.
            if (response.getPage().isHasNextPage()) {
                mPage++;
                onStateChanged(RecyclerViewBaseFragment.LoadState.FINISH);
            } else {
                onStateChanged(RecyclerViewBaseFragment.LoadState.END);
            }
            mList.addAll(response.getData().getMembers());
            mAdapter.notifyDataSetChanged();
            // The empty status is decided on the whole accumulated list, not on this page alone.
            if (mList.size() == 0) {
                setStatus(CompStatus.EMPTY_ERROR);
            } else {
                setStatus(CompStatus.CONTENT);
            }
        }

    }

    @Override
    public void onFail(int tag, int code, String errorMsg) {
        hideRefreshView();
        // mPage is unchanged on failure, so a retry asks for the same page.
        onStateChanged(RecyclerViewBaseFragment.LoadState.ERROR);
    }

    @Override
    public void onPreLoad(int tag) {

    }
}

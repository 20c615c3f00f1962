/*
 * Shows the members of one club as a paged list: the club comes from the hosting activity's
 * intent, and each page is requested from GetClubMemModel with the club's id and the current page
 * number. Responses come back through the IHttpCallBack methods, which append members to the list
 * shared with the adapter, advance the page counter while more pages exist and switch the view
 * between content, empty and error states. Tapping a member opens a details screen for that
 * member's user id.
 */
package com.melbelia.esport.ui.me.club;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.bramerix.recyclercomp.CompStatus;
import cn.bramerix.recyclercomp.adapter.RecyclerViewBaseAdapter;
import cn.bramerix.recyclercomp.fragment.RecyclerViewBaseFragment;

import com.melbelia.esport.entity.Club;
import com.melbelia.esport.entity.Person;
import com.melbelia.esport.http.model.GetClubMemModel;
import com.melbelia.esport.http.response.ClubMemberListResponse;
import com.melbelia.esport.ui.adapter.ClubMemberAdapter;
import com.melbelia.esport.ui.common.MyListBaseFragment;
import com.melbelia.esport.ui.zqq.FriendDetailsActivityEx;
import com.minolia.devframework.http.IHttpCallBack;
import com.minolia.devframework.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ClubMemberFragment extends MyListBaseFragment implements IHttpCallBack {
    /**
     * This is the same list handed to the adapter in createAdapter, so it is changed in place and
     * each change must be followed by notifyDataSetChanged.
     */
    List<Person> mList = new ArrayList<>();
    Club club;
    GetClubMemModel mGetClubMemModel;
    ClubMemberAdapter mAdapter;

    /**
     * Page to request next; starts at 1, is reset to 1 by a refresh and goes up only when a
     * response reports a next page.
     */
    private int mPage = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // initData has to run before startLoading, because onStartLoading reads club and
        // mGetClubMemModel, which would still be null otherwise.
        initData();
        startLoading();
        setRefreshLayoutEnabled(false);
        return view;
    }

    protected void initData() {
        // The hosting activity's intent must carry a Club under "extra_club"; if it does not, club
        // is null and the first load throws in onStartLoading.
        club = (Club) getActivity().getIntent().getSerializableExtra("extra_club");
        mGetClubMemModel = new GetClubMemModel();
        mGetClubMemModel.setHttpCallBack(this);
        setAutoLoading(true);
    }

    @Override
    public RecyclerViewBaseAdapter createAdapter() {
        mAdapter = new ClubMemberAdapter(getActivity(), mList);
        return mAdapter;
    }

    @Override
    public void onStartLoading() {
        String clubId = club.getClubId();
        mGetClubMemModel.start(clubId, mPage);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes mList directly, so the adapter's rows must stay in the list's
        // order.
        Person item = mList.get(position);
        Intent intent = new Intent(getActivity(), FriendDetailsActivityEx.class);
        intent.putExtra("friend_detail", item.getUserId());
        startActivity(intent);
    }

    @Override
    public void onStartRefreshing() {
        // A refresh starts paging again from page 1 and empties the view before the new request is
        // sent.
        mPage = 1;
        mList.clear();
        mAdapter.notifyDataSetChanged();
        startLoading();
    }

    @Override
    public void onSuccess(int tag, Object obj) {
        hideRefreshView();
        // Only responses tagged by the member model are handled; for any other tag, only the
        // refresh view is hidden.
        if (tag == mGetClubMemModel.getTag()) {
            // A first-page response replaces the list; later pages are appended to it.
            if (mPage == 1 && mList.size() > 0) {
                mList.clear();
            }
            ClubMemberListResponse response = (ClubMemberListResponse) obj;

            // For example, page 1 with a next page sets mPage to 2 and the state to FINISH; a last
            // page sets END and leaves mPage as it is.
            if (response.getPage().isHasNextPage()) {
                mPage++;
                onStateChanged(RecyclerViewBaseFragment.LoadState.FINISH);
            } else {
                onStateChanged(RecyclerViewBaseFragment.LoadState.END);
            }
            mList.addAll(response.getData().getMembers());
            mAdapter.notifyDataSetChanged();
            // The check runs after appending, so EMPTY_ERROR is shown only when the list is still
            // empty after this response.
            if (mList.size() == 0) {
                setStatus(CompStatus.EMPTY_ERROR);
            } else {
                setStatus(CompStatus.CONTENT);
            }
        }
    }

    @Override
    public void onFail(int tag, int status, String msg) {
        // On failure the list and page are left as they were; the error state and the message are
        // shown.
        hideRefreshView();
        onStateChanged(RecyclerViewBaseFragment.LoadState.ERROR);
        ToastUtil.showShort(getActivity(), msg);
    }

    @Override
    public void onPreLoad(int tag) {

    }
}

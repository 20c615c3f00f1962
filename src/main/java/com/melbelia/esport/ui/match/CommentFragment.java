/*
 * Loads a comment list for one item, one page at a time. Callers must set the type, item ID and
 * optional header view before the view is created, because onCreateView builds the request model,
 * attaches the header and starts loading straight away. A result for page 1 replaces the data, and
 * later pages are appended. The page number advances only while the server reports a next page,
 * and pull-to-refresh resets it to 1.
 */
package com.melbelia.esport.ui.match;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.bramerix.recyclercomp.adapter.RecyclerViewBaseAdapter;
import cn.bramerix.recyclercomp.fragment.RecyclerViewBaseFragment;

import com.melbelia.esport.app.SportApplilcation;
import com.melbelia.esport.http.model.GetCommentListModel;
import com.melbelia.esport.http.response.CommentListResponse;
import com.melbelia.esport.ui.adapter.MatchCommentAdapter;
import com.melbelia.esport.ui.common.MyListBaseFragment;
import com.minolia.devframework.http.IHttpCallBack;
import com.minolia.devframework.utils.ToastUtil;

import java.util.ArrayList;

public class CommentFragment extends MyListBaseFragment implements IHttpCallBack {

    private GetCommentListModel mGetCommentModel;
    private int mCommentType;
    private String mItemId;
    /**
     * The next page to request. It starts at 1 and goes up by one after each page that reports a
     * following page.
     */
    private int mPage;
    private View mHeaderView;

    public CommentFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        init();
        startLoading();
        return contentView;
    }

    private void init() {
        mPage = 1;
        mGetCommentModel = new GetCommentListModel();
        mGetCommentModel.setHttpCallBack(this);
        // Uses whatever mHeaderView holds at this moment, so a header set after onCreateView is
        // not attached here.
        getAdapter().setHeaderView(mHeaderView);
    }

    public void setItemId(String itemId) {
        mItemId = itemId;
    }

    public void setType(int commentType) {
        mCommentType = commentType;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
    }

    @Override
    public RecyclerViewBaseAdapter createAdapter() {
        return new MatchCommentAdapter(getActivity(), new ArrayList<>());
    }

    @Override
    public void onStartLoading() {
        mGetCommentModel.start(mCommentType, mItemId, mPage);
    }

    @Override
    public void onSuccess(int tag, Object result) {
        hideRefreshView();
        if (result == null || tag != mGetCommentModel.getTag())
            return;
        CommentListResponse response = (CommentListResponse) result;
        // Example: refresh sets mPage to 1, so the old rows are cleared. Once page 1 reports a
        // next page, mPage becomes 2 and the next load appends to the list.
        if (mPage == 1)
            getData().clear();
        getData().addAll(response.getData());
        if (response.getPage().isHasNextPage()) {
            mPage++;
            onStateChanged(RecyclerViewBaseFragment.LoadState.FINISH);
        } else {
            // END is reported when there is no further page, and mPage stays unchanged.
            onStateChanged(RecyclerViewBaseFragment.LoadState.END);
        }
        getAdapter().notifyDataSetChanged();
    }


    @Override
    public void onStartRefreshing() {
        mPage = 1;
        startLoading();
    }

    @Override
    public void onFail(int tag, int code, String errorMsg) {
        hideRefreshView();
        // The page number is left unchanged, so a retry asks for the same page again.
        onStateChanged(RecyclerViewBaseFragment.LoadState.ERROR);
        ToastUtil.showShort(SportApplilcation.getContext(), errorMsg);
    }

    @Override
    public void onPreLoad(int tag) {

    }
}

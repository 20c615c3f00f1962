/*
 * Shows a paged list of topics, filtered by the isMingren flag sent with each request, and opens a
 * topic's detail screen when one is tapped. mPage is the next page to request. onStartLoading
 * sends it with the current position, and onSuccess appends the data to mList and advances mPage
 * only when the server reports another page. onStartRefreshing resets mPage to 1 and empties the
 * list before loading again. mList is shared with TopicAdapter, so each change is followed by
 * notifyDataSetChanged.
 */
package com.melbelia.esport.ui.communities;

import android.annotation.SuppressLint;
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
import com.melbelia.esport.common.LocationInfo;
import com.melbelia.esport.entity.Topic;
import com.melbelia.esport.http.model.GetTopicListModel;
import com.melbelia.esport.http.response.TopicListResponse;
import com.melbelia.esport.ui.adapter.TopicAdapter;
import com.minolia.devframework.http.IHttpCallBack;

import java.util.ArrayList;
import java.util.List;

public class TopicFragment extends CustomListBaseFragment implements IHttpCallBack {

    private TopicAdapter mAdapter;
    private GetTopicListModel mGetTopicListModel;

    private List<Topic> mList = new ArrayList<Topic>();

    private int mPage = 1;


    private boolean isMingren = false;


    public TopicFragment() {

    }

    /**
     * When the system re-creates this fragment it uses the no-argument constructor, so isMingren
     * then falls back to false.
     */
    @SuppressLint("ValidFragment")
    public TopicFragment(boolean isMingren) {
        this.isMingren = isMingren;
    }

    protected void initData() {
        mGetTopicListModel = new GetTopicListModel();
        mGetTopicListModel.setHttpCallBack(this);
        setAutoLoading(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The model must exist before startLoading, because onStartLoading uses it.
        initData();
        startLoading();
        showRefreshView();
        return view;
    }

    @Override
    public void onSuccess(int tag, Object result) {
        hideRefreshView();
        if (result != null && tag == mGetTopicListModel.getTag()) {
            TopicListResponse response = (TopicListResponse) result;
            // Example: page 1 returns with a next page, so mPage becomes 2 and the state is
            // FINISH; when page 2 reports none, mPage stays 2 and the state becomes END.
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
        // mPage is left unchanged, so the next load asks for the same page again.
        onStateChanged(RecyclerViewBaseFragment.LoadState.ERROR);
    }

    @Override
    public void onPreLoad(int tag) {
    }

    @Override
    public RecyclerViewBaseAdapter createAdapter() {
        mAdapter = new TopicAdapter(getActivity(), mList);
        return mAdapter;
    }

    @Override
    public void onStartLoading() {
        mGetTopicListModel.start(mPage, LocationInfo.getPosition(), null, isMingren);
    }

    @Override
    public void onStartRefreshing() {
        mPage = 1;
        // Cleared first so the page 1 reply replaces the old items instead of being appended after
        // them.
        mList.clear();
        mAdapter.notifyDataSetChanged();
        startLoading();
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long itemId) {
        super.onItemClick(arg0, arg1, position, itemId);
        Intent intent = new Intent(getActivity(), ECircleDetailActivity.class);
        intent.putExtra("extra_title", R.string.topic_detail);
        intent.putExtra("extra_type", ECircleDetailActivity.TYPE_TOPIC);
        // position indexes mList directly, so adapter rows and list entries must stay in the same
        // order.
        intent.putExtra("extra_detail", mList.get(position));
        startActivity(intent);
    }

}

/*
 * Shows a paged list of punch cards for one sport type and opens the detail screen for a tapped
 * row. The host passes the type with setSportType; initData reads it back from the arguments when
 * the view is created, and then loading starts. Each load asks for page mPage and appends the
 * reply to mList. The page counter advances only while the server reports a next page, and a
 * refresh resets the page and the list before loading again.
 */
package com.melbelia.esport.ui.punchcard;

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

import com.melbelia.esport.common.BundleKey;
import com.melbelia.esport.entity.PunchCardOptionsInfo;
import com.melbelia.esport.http.model.GetPunchItemOrHotListModel;
import com.melbelia.esport.http.response.GetPunchCardOptionsListResponse;
import com.melbelia.esport.ui.adapter.PunchCardCommunityItemAdapter;
import com.minolia.devframework.http.IHttpCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 包含 热门和标签列表
 */
public class PunchCardComuntiyItemFragment extends CustomListBaseFragment implements IHttpCallBack {
    PunchCardCommunityItemAdapter mAdapter;

    private GetPunchItemOrHotListModel mGetPunchItemOrHotListModel;
    /**
     * The next page to request. It starts at 1 and is reset to 1 by onStartRefreshing.
     */
    private int mPage = 1;
    String TAG = "PunchCardHotRankListFragment";
    private ArrayList<PunchCardOptionsInfo> mList = new ArrayList<PunchCardOptionsInfo>();
    private String sportType = null;//运动类型

    protected void initData() {
        // When there are no arguments, the field keeps its value, which is null unless
        // setSportType ran.
        sportType = getArguments() == null ? sportType : getArguments().getString("sport_type");
        mGetPunchItemOrHotListModel = new GetPunchItemOrHotListModel();
        mGetPunchItemOrHotListModel.setHttpCallBack(this);
        // 初始启动加载
        setAutoLoading(true);
    }

    /**
     * Package-private. The host sets it right after construction, before the view and the first
     * request exist. It is also kept in the arguments, which a recreated fragment reads.
     */
    void setSportType(String sportType) {
        this.sportType = sportType;
        Bundle args = new Bundle();
        args.putString("sport_type", sportType);
        setArguments(args);
    }

    void setSigTitle() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initData();
        startLoading();
        return view;
    }

    @Override
    public void onSuccess(int tag, Object result) {
        hideRefreshView();
        if (result != null) {
            if (tag == mGetPunchItemOrHotListModel.getTag()) {
                GetPunchCardOptionsListResponse responseLists = (GetPunchCardOptionsListResponse) result;
                List<PunchCardOptionsInfo> options = responseLists.getData();
                // Example: a reply to page 1 with a next page moves mPage to 2 and marks the load
                // finished, so the next load asks for "2". A reply without a next page marks the
                // end and leaves mPage as it is.
                if (responseLists.getPage().isHasNextPage()) {
                    mPage++;
                    onStateChanged(RecyclerViewBaseFragment.LoadState.FINISH);
                } else {
                    onStateChanged(RecyclerViewBaseFragment.LoadState.END);
                }
                // Rows are appended, not replaced, since each reply holds only one page.
                mList.addAll(options);
                          
              mAdapter.notifyDataSetChanged();
                setStatus(CompStatus.CONTENT);
            }
        }
    }

    @Override
    public void onFail(int tag, int code, String errorMsg) {
        hideRefreshView();
        // A failure changes only the load state. mList and mPage stay as they were, so the same
        // page is asked for again next time.
        onStateChanged(RecyclerViewBaseFragment.LoadState.ERROR);
    }

    @Override
    public void onPreLoad(int tag) {

    }


    @Override
    public RecyclerViewBaseAdapter createAdapter() {
        mAdapter = new PunchCardCommunityItemAdapter(getActivity(), mList);

        return mAdapter;
    }

    @Override
    public void onStartLoading() {

        // The page number is sent as a string. Only the sport type filter is set; the other two
        // arguments are null.
        mGetPunchItemOrHotListModel.start(null, sportType, null, mPage + "");
        
    }

    @Override
    public void onStartRefreshing() {
        // Resetting the page and clearing the list before startLoading makes the reload start at
        // page 1 without the old rows.
        mPage = 1;
        mList.clear();
        mAdapter.notifyDataSetChanged();
        startLoading();
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
        // 条目点击响应显示打卡详情页
        Intent intent = new Intent(getActivity(), PunchCardDetailActivity.class);

        // position indexes mList, the same list the adapter shows, so the extras belong to the
        // tapped row.
        intent.putExtra(BundleKey.KEY_PUNCH_CARD_INFO_TITLE, mList.get(position).getSignTitle());
        intent.putExtra(BundleKey.KEY_PUNCH_CARD_INFO_ID, mList.get(position).getSignId());
        intent.putExtra(BundleKey.KEY_SPORT_TYPE, mList.get(position).getSportType());
        startActivity(intent);
    }
}

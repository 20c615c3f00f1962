/*
 * Shows a paged list of matches fetched by FindNearMatchModel, with this fragment as the HTTP
 * callback. onCreateView runs initData and starts the first load. onStartLoading requests page
 * mPage with dataMode and the current position. onSuccess appends that page to mList, advances
 * mPage when another page exists and sets the load state. refreshLoad turns a filter map into an
 * encoded mode, then onStartRefreshing resets to page 1 and loads again. A failure only sets the
 * ERROR load state.
 */
package com.melbelia.esport.ui.communities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.bramerix.recyclercomp.CompStatus;
import cn.bramerix.recyclercomp.adapter.RecyclerViewBaseAdapter;
import cn.bramerix.recyclercomp.fragment.RecyclerViewBaseFragment;
import cn.bramerix.recyclercomp.tepmlate.CustomListBaseFragment;

import com.melbelia.esport.common.LocationInfo;
import com.melbelia.esport.entity.Match;
import com.melbelia.esport.http.model.FindNearMatchModel;
import com.melbelia.esport.http.response.MatchListResponse;
import com.melbelia.esport.ui.adapter.MatchAdapter;
import com.minolia.devframework.http.IHttpCallBack;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 约球fragment
 */
public class FindMatchFragment extends CustomListBaseFragment implements IHttpCallBack {

    public static final String FILTER_KEY_DISTANCE = "距离";
    public static final String FILTER_KEY_MODE = "模式";
    public static final String FILTER_KEY_SPORTTYPE = "球类";
    /**
     * dataMode stays null until refreshLoad sets it, so the first request goes out without a mode.
     */
    String dataDistance,dataMode,dataSporttype;

    private List<Match> mList = new ArrayList<>();
    private MatchAdapter mAdapter;
    /**
     * The next page to request. It starts at 1 and goes up by one after each response that reports
     * a next page.
     */
    private int mPage = 1;
    private FindNearMatchModel mFindMatchModel;

    @SuppressWarnings("deprecation")
    protected void initData() {
        mFindMatchModel = new FindNearMatchModel();
        mFindMatchModel.setHttpCallBack(this);
        setAutoLoading(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // initData has to run before startLoading, because onStartLoading calls mFindMatchModel.
        initData();
        startLoading();
        setAutoLoading(true);
        showRefreshView();

        return view;
    }

    @Override
    public void onSuccess(int tag, Object result) {
        hideRefreshView();

        if (result != null) {
            // Results carrying any other tag are ignored.
            if (tag == mFindMatchModel.getTag()) {
                MatchListResponse response = (MatchListResponse)result;
                if (response.getPage().isHasNextPage()) {
                    mPage = mPage + 1;
                    onStateChanged(RecyclerViewBaseFragment.LoadState.FINISH);
                }else {
                    onStateChanged(RecyclerViewBaseFragment.LoadState.END);
                }

                List<Match> data = response.getData();
                // Pages are appended, so mList holds every page loaded since the last refresh.
                mList.addAll(data);
                mAdapter.notifyDataSetChanged();
                setStatus(CompStatus.CONTENT);

            }
        }
    }

    @Override
    public void onFail(int tag, int code, String errorMsg) {
        hideRefreshView();
        onStateChanged(RecyclerViewBaseFragment.LoadState.ERROR);
    }

    @Override
    public void onPreLoad(int tag) {
    }


    @Override
    public RecyclerViewBaseAdapter createAdapter() {
        // The adapter is built on mList itself, so edits to mList show once notifyDataSetChanged
        // is called.
        mAdapter = new MatchAdapter(getActivity(), mList);
        return  mAdapter;
    }

    @Override
    public void onStartLoading() {
        mFindMatchModel.start(dataMode,dataSporttype, LocationInfo.getPosition(),null,null,null,mPage);
    }

    @Override
    public void onStartRefreshing() {
        // Clearing before the new load keeps rows from the old filter out of the refreshed list.
        mPage = 1;
        mList.clear();
        mAdapter.notifyDataSetChanged();
        startLoading();
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                            long itemId) {
        super.onItemClick(arg0, arg1, position, itemId);
    }

    public void refreshLoad(HashMap<String, List<String>> data) {
        try {

            String  sbMode = new String();
            StringBuffer sbSporttype = new StringBuffer();
            StringBuffer sbDistance = new StringBuffer();

            List<String> dataDistance = data.get(FILTER_KEY_DISTANCE);//距离列表
            for (String dis : dataDistance) {//距离
                sbDistance.append(dis + ",");
            }
            this.dataDistance = URLEncoder.encode(sbDistance.toString(), "UTF-8");

            List<String> dataMode = data.get(FILTER_KEY_MODE);
            // Only the last entry of the mode list survives the loop; an empty list leaves sbMode
            // empty. The three known labels are then mapped to other names, and any other value
            // passes through unchanged.
            for (String sType : dataMode) {
                sbMode = sType;
            }
            if (sbMode.equals("踢场")) {
                sbMode = "业余赛";
            } else if (sbMode.equals("赛事")) {
                sbMode = "专业赛";
            } else if (sbMode.equals("活动")) {
                sbMode = "普通赛";
            }
            this.dataMode = URLEncoder.encode(sbMode, "UTF-8");
            onStartRefreshing();
            showRefreshView();
        } catch (Exception e) {
            // Any exception, such as a missing key giving a null list, is printed and the refresh
            // does not happen.
            e.printStackTrace();
        }
    }
}

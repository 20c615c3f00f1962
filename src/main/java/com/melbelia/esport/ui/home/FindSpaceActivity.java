/*
 * Lists stadiums near the current position page by page and opens SpaceDetailActivity for the
 * tapped stadium. onCreate sets up the request model and starts the first load. onStartLoading
 * sends mPage with LocationInfo's position, and onSuccess appends the page to mList, which
 * FindStadiumAdapter shares, advancing mPage only when another page exists. Errors show a toast
 * and the error state.
 */
package com.melbelia.esport.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import cn.bramerix.recyclercomp.CompStatus;
import cn.bramerix.recyclercomp.activity.RecyclerViewBaseActivity;
import cn.bramerix.recyclercomp.adapter.RecyclerViewBaseAdapter;
import cn.bramerix.recyclercomp.tepmlate.CustomtListBaseActivity;

import com.melbelia.esport.common.LocationInfo;
import com.melbelia.esport.entity.Stadium;
import com.melbelia.esport.http.model.StadiumListModel;
import com.melbelia.esport.http.response.StadiumListResponse;
import com.melbelia.esport.ui.adapter.FindStadiumAdapter;
import com.melbelia.esport.ui.communities.SpaceDetailActivity;
import com.minolia.devframework.http.IHttpCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：找场馆
 */
public class FindSpaceActivity extends CustomtListBaseActivity implements IHttpCallBack {

    private FindStadiumAdapter mAdapter;

    private StadiumListModel mStadiumListModel;

    private List<Stadium> mList = new ArrayList<Stadium>();

    /**
     * Next page to request, starting at 1.
     */
    private int mPage = 1;

    @Override
    public RecyclerViewBaseAdapter createAdapter() {
        mAdapter = new FindStadiumAdapter(this, mList);
        return mAdapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mStadiumListModel = new StadiumListModel();
        mStadiumListModel.setHttpCallBack(this);
        startLoading();
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long itemId) {
        super.onItemClick(arg0, arg1, position, itemId);
        Stadium s = mList.get(position);
        Intent intent = new Intent(this, SpaceDetailActivity.class);
        // The key "stadium" matches SpaceDetailActivity.EXTRA_NAME, which that activity reads.
        intent.putExtra("stadium", s);
        startActivity(intent);
    }

    @Override
    public void onStartLoading() {
        mStadiumListModel.start(null, null, LocationInfo.getPosition(), mPage);
    }

    @Override
    public void onSuccess(int tag, Object result) {
        hideRefreshView();
        if (result != null && tag == mStadiumListModel.getTag()) {
            StadiumListResponse response = (StadiumListResponse) result;
            // Example: after page 1 reports a next page, mPage becomes 2 for the following load;
            // if a page reports none, mPage stays put, so a further load asks for that page again.
            if (response.getPage().isHasNextPage()) {
                mPage++;
            }
            mList.addAll(response.getData());
            mAdapter.notifyDataSetChanged();
            setStatus(CompStatus.CONTENT);
        }
    }

    @Override
    public void onFail(int tag, int code, String errorMsg) {
        hideRefreshView();
        // Unlike onSuccess, this reacts to a failure of any tag.
        onStateChanged(RecyclerViewBaseActivity.LoadState.ERROR);
        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPreLoad(int tag) {

    }

}

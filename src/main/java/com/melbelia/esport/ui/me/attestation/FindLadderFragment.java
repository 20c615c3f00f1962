/*
 * Shows a list of people of one fixed request type, fetched through FindCoachListModel and then
 * filtered on the device. On create, the base fragment builds the adapter through createAdapter,
 * the model is wired to call back into this fragment, and a first load starts with the user's
 * position. Results arrive in onSuccess, pass the sport-type, city and sex filters held in fields,
 * and are appended to mList. mList is the same list the adapter displays, so each change is
 * followed by notifyDataSetChanged. refresh sets new filters and starts another request.
 */
package com.melbelia.esport.ui.me.attestation;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.bramerix.recyclercomp.CompStatus;
import cn.bramerix.recyclercomp.adapter.RecyclerViewBaseAdapter;
import cn.bramerix.recyclercomp.fragment.RecyclerViewBaseFragment;
import cn.bramerix.recyclercomp.tepmlate.CustomListBaseFragment;

import com.melbelia.esport.app.AccountManager;
import com.melbelia.esport.entity.Coach;
import com.melbelia.esport.entity.UserInfo;
import com.melbelia.esport.http.model.FindCoachListModel;
import com.melbelia.esport.http.response.FindCoachListResponse;
import com.melbelia.esport.ui.adapter.FindLadderAdapter;
import com.minolia.devframework.http.IHttpCallBack;
import com.minolia.devframework.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class FindLadderFragment extends CustomListBaseFragment implements IHttpCallBack {
    private RecyclerView mRecyclerView;

    private FindLadderAdapter mAdapter;
    private FindCoachListModel mListModel;
    /**
     * The adapter is given this same list object, so clearing or appending here changes what the
     * RecyclerView shows once the adapter is notified.
     */
    private List<Coach> mList = new ArrayList<>();

    /**
     * Sent as the type argument on every request from this fragment, from both the initial load
     * and refresh.
     */
    private static final String REQUEST_TYPE_NAME = "陪练";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mAdapter is only assigned in createAdapter, so that must already have run inside
        // super.onCreateView, or the next line would throw.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The row opens its detail screen through the adapter's own click; the base fragment's
        // empty onItemClick would replace it.
        mAdapter.setOnItemClickListener(null);
        // initData must come before startLoading, because onStartLoading calls start on
        // mListModel, which initData creates.
        initData();
        startLoading();
        return rootView;

    }

    @Override
    public RecyclerViewBaseAdapter createAdapter() {
        mAdapter = new FindLadderAdapter(getActivity(), mList);
        return mAdapter;
    }

    protected void initData() {
        mListModel = new FindCoachListModel();
        mListModel.setHttpCallBack(this);
        setAutoLoading(true);
    }

    @Override
    public void onStartLoading() {
        // Assumes a logged-in user; a null UserInfo would throw on the next line.
        UserInfo userInfo = AccountManager.getInstance().getUserInfo();
        String position = userInfo.getPosition();
        LogUtil.log("position --- >" + position);
        mListModel.start(position, REQUEST_TYPE_NAME, null, null);
    }

    @Override
    public void onStartRefreshing() {
        // onSuccess only appends, so the list is emptied first to stop a reload from duplicating
        // rows.
        mList.clear();
        mAdapter.notifyDataSetChanged();
        startLoading();
    }

    @Override
    public void onPreLoad(int tag) {

    }

    @Override
    public void onSuccess(int tag, Object result) {
        LogUtil.log("position success ---- >" + result);
        hideRefreshView();
        // A null result leaves the list and status unchanged, though the refresh indicator has
        // already been hidden.
        if (null == result) {
            return;
        }

        // Drops any result whose tag differs from the model's current tag, so only responses
        // matching that tag fill the list.
        if (tag != mListModel.getTag()) {
            return;
        }

        FindCoachListResponse listResponse = (FindCoachListResponse) result;

        List<Coach> data = listResponse.getData();

        List<Coach> extraList = new ArrayList<>();

        // First pass keeps a coach only if its sport type is one of the selected types, using
        // List.contains and so equals; with no sport filter every coach passes.
        for (Coach coach : data) {
            if (null != mFilterSportTypes) {
                if (mFilterSportTypes.contains(coach.getSportType())) {
                    extraList.add(coach);
                }
            }else{
                extraList.add(coach);
            }
        }

        for (Coach coach : extraList) {
            // the service area must contain every selected city
            boolean isContained = true;
            if (null != mFilterCitys) {
                for (String city : mFilterCitys) {
                    if (!coach.getServiceArea().contains(city)) {
                        isContained = false;
                        break;
                    }
                }
            }

            // Example: with cities ["A","B"], a coach whose service area contains "A" but not "B"
            // is skipped; with no city filter isContained stays true.
            if (isContained) {
                if (null != mFiterSex) {
                    // Exact, case-sensitive match against the coach's sex; a null filter admits
                    // everyone.
                    if (mFiterSex.equals(coach.getSex())) {
                        mList.add(coach);
                    }
                }else{
                    mList.add(coach);
                }
            }

        }
        LogUtil.log("position success ---- >" + mList.size());
        mAdapter.notifyDataSetChanged();
        // Content status is set even when the filters leave the list empty.
        setStatus(CompStatus.CONTENT);
    }

    @Override
    public void onFail(int tag, int code, String errorMsg) {
        hideRefreshView();
        // The list keeps whatever rows it had before the failed request.
        onStateChanged(RecyclerViewBaseFragment.LoadState.ERROR);
        LogUtil.log("position failed ---- >" + errorMsg);
    }

    /**
     * A null filter field means that filter is off; refresh turns blank or empty input into null.
     */
    private String mFiterSex;
    private List<String> mFilterSportTypes;
    private List<String> mFilterCitys;

    /**
     * sportTypeList and areaList must be non-null, since size() is called on both. Example:
     * refresh([], "", ["A"]) turns off the sport and sex filters and keeps only coaches whose
     * service area contains "A".
     */
    public void refresh(List<String> sportTypeList, String sex, List<String> areaList) {
        mList.clear();
        mAdapter.notifyDataSetChanged();
        mFiterSex = sex;
        mFilterSportTypes = sportTypeList;
        mFilterCitys = areaList;

        if (null==sex||"".equals(sex.trim())){
            mFiterSex = null;
        }

        if (0==sportTypeList.size()){
            mFilterSportTypes = null;
        }

        if (0==areaList.size()){
            mFilterCitys = null;
        }

        // The raw sex argument, not the normalized field, is sent with the request, and the
        // position is null here, unlike in onStartLoading.
        mListModel.start(null, REQUEST_TYPE_NAME, sex, null);
    }


}

/*
 * Lists people of a different request type in the same way, using the shared coach list model and
 * a referee adapter. Creation wires the model to this fragment and starts a load with the user's
 * position. onSuccess filters the response by sport type, city and sex and appends the matches to
 * mList, which the adapter displays directly. refresh replaces the filters and issues a new
 * request.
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
import com.melbelia.esport.ui.adapter.FindRefereeAdapter;
import com.minolia.devframework.http.IHttpCallBack;
import com.minolia.devframework.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class FindRefereeFragment extends CustomListBaseFragment implements IHttpCallBack {
    private RecyclerView mRecyclerView;

    private FindRefereeAdapter mAdapter;
    private FindCoachListModel mListModel;
    /**
     * Shared with FindRefereeAdapter by reference, so the adapter only needs notifyDataSetChanged
     * after this list changes.
     */
    private List<Coach> mList = new ArrayList<>();
    /**
     * Sent as the type argument on every request, so this list receives only this category.
     */
    private static final String REQUEST_TYPE_NAME = "裁判";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Works only if createAdapter has run during the super call, because mAdapter is first
        // assigned there.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The row opens its detail screen through the adapter's own click; the base fragment's
        // empty onItemClick would replace it.
        mAdapter.setOnItemClickListener(null);
        // Creates the model before startLoading, whose onStartLoading callback uses it.
        initData();
        startLoading();
        return rootView;
    }

    @Override
    public RecyclerViewBaseAdapter createAdapter() {
        mAdapter = new FindRefereeAdapter(getActivity(), mList);
        return mAdapter;
    }

    protected void initData() {
        mListModel = new FindCoachListModel();
        mListModel.setHttpCallBack(this);
        setAutoLoading(true);
    }

    @Override
    public void onStartLoading() {
        // Requires a logged-in user, because getPosition is called on the result without a null
        // check.
        UserInfo userInfo = AccountManager.getInstance().getUserInfo();
        String position = userInfo.getPosition();
        LogUtil.log("position --- >" + position);
        mListModel.start(position, REQUEST_TYPE_NAME, null, null);
    }

    @Override
    public void onStartRefreshing() {
        // Clearing first keeps the append-only onSuccess from doubling the rows.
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
        // On a null result, nothing changes beyond hiding the refresh indicator.
        if (null == result) {
            return;
        }

        // A response is used only if its tag equals the model's current tag.
        if (tag != mListModel.getTag()) {
            return;
        }

        FindCoachListResponse listResponse = (FindCoachListResponse) result;
        List<Coach> data = listResponse.getData();

        List<Coach> extraList = new ArrayList<>();

        // Sport-type pass: kept if its type equals one of the selected types, or always kept when
        // that filter is null.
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

            // Example: sex filter "X" drops a coach whose sex is "Y", and a null sex filter adds
            // every coach that passed the city check.
            if (isContained) {
                if (null != mFiterSex) {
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
        // Set to content regardless of how many coaches survived the filters.
        setStatus(CompStatus.CONTENT);
    }

    @Override
    public void onFail(int tag, int code, String errorMsg) {
        hideRefreshView();
        // Leaves previously shown rows in place and switches to the error state.
        onStateChanged(RecyclerViewBaseFragment.LoadState.ERROR);
        LogUtil.log("position failed ---- >" + errorMsg);
    }

    /**
     * Each filter is null when unset; refresh maps a blank sex and empty lists to null.
     */
    private String mFiterSex;
    private List<String> mFilterSportTypes;
    private List<String> mFilterCitys;

    /**
     * Both list arguments must be non-null because their size() is read. The list is emptied
     * before the request so old rows don't remain beside new results.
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

        // The request receives the unnormalized sex and a null position, while the local filtering
        // uses the normalized fields.
        mListModel.start(null, REQUEST_TYPE_NAME, sex, null);
    }


}

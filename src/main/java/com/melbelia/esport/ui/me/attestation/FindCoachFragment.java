/*
 * Lists coaches from the server in a recycler list built on CustomListBaseFragment and narrows
 * them with the filter dialog's choices. A plain load asks the model with the user's position and
 * no sex. refresh stores sport, sex and area filters, clears the list and requests again. When a
 * response arrives, onSuccess keeps the coaches that pass the sport, area and sex filters, in that
 * order, and appends them to mList, which the adapter shares. Only refresh and onStartRefreshing
 * clear mList; onSuccess does not.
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
import com.melbelia.esport.ui.adapter.FindCoachAdapter;
import com.minolia.devframework.http.IHttpCallBack;
import com.minolia.devframework.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class FindCoachFragment extends CustomListBaseFragment implements IHttpCallBack {

    private RecyclerView mRecyclerView;
    private FindCoachAdapter mAdapter;
    /**
     * Shared by reference with the adapter, so changing this list and then calling
     * notifyDataSetChanged is what updates the rows.
     */
    private List<Coach> mList;
    private FindCoachListModel mListModel;
    private static final String REQUEST_TYPE_NAME = "教练";
    private String mFiterSex;
    private List<String> mFilterSportTypes;
    private List<String> mFilterCitys;

    public FindCoachFragment() {
        mList = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mAdapter is assigned only in createAdapter, so the base onCreateView must already have
        // called it before the next line uses mAdapter.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The row opens its detail screen through the adapter's own click; the base fragment's
        // empty onItemClick would replace it.
        mAdapter.setOnItemClickListener(null);
        // The model must exist before startLoading leads to onStartLoading, which calls
        // mListModel.start.
        initData();
        startLoading();
        return view;
    }

    @Override
    public RecyclerViewBaseAdapter createAdapter() {
        mAdapter = new FindCoachAdapter(getActivity(),mList);
        return mAdapter;
    }

    protected void initData() {
        mListModel = new FindCoachListModel();
        mListModel.setHttpCallBack(this);
        setAutoLoading(true);

    }

    @Override
    public void onStartLoading() {
        // Requires a user in AccountManager, because its position is read from the result
        // directly.
        UserInfo userInfo = AccountManager.getInstance().getUserInfo();
        String position = userInfo.getPosition();
        LogUtil.log("position --- >" + position);
        // Sends the position and the coach type with null for sex and the last argument; filters
        // stored by an earlier refresh still apply in onSuccess.
        mListModel.start(position,REQUEST_TYPE_NAME,null,null);
    }

    @Override
    public void onStartRefreshing() {
        // Clears first so the reload does not append onto the old rows.
        mList.clear();
        mAdapter.notifyDataSetChanged();
        startLoading();
    }

    @Override
    public void onSuccess(int tag, Object data) {
        LogUtil.log("position success ---- >" + data);
        hideRefreshView();
        // A null payload returns after hiding the refresh view, leaving the list and the status as
        // they were.
        if (data == null) {
            return;
        }
        // Responses tagged by another model are ignored.
        if (tag == mListModel.getTag()) {
            FindCoachListResponse response = (FindCoachListResponse) data;
            List<Coach> coachs = response.getData();
            List<Coach> list = new ArrayList<>();
            for (Coach coach : coachs) {
                // Sport filter: a coach passes when its sport type equals one of the selected
                // labels, and every coach passes when no sport filter is set.
                if (mFilterSportTypes != null) {
                    if (mFilterSportTypes.contains(coach.getSportType())) {
                        list.add(coach);
                    }
                } else {
                    list.add(coach);
                }
            }
            for (Coach coach: list) {
                // the service area must contain every selected area
                boolean isIn  = true;
                // Each area is tested with String.contains, so a picked name matches anywhere
                // inside the coach's service area text.
                if (mFilterCitys != null) {
                    for (String str : mFilterCitys) {
                        if (!coach.getServiceArea().contains(str)) {
                            isIn = false;
                            break;
                        }
                    }
                }
                if (isIn) {
                    // Sex is compared with equals, so a coach whose sex is null passes only when
                    // no sex filter is set.
                    if (mFiterSex != null) {
                        if (mFiterSex.equals(coach.getSex())) {
                            mList.add(coach);
                        }
                    } else {
                        mList.add(coach);
                    }
                }

            }
            LogUtil.log("position success ---- >" + mList.size());
            mAdapter.notifyDataSetChanged();
            // Switches the base view to content even when no coach passed the filters.
            setStatus(CompStatus.CONTENT);
        }
    }

    @Override
    public void onFail(int tag, int errorCode, String errorMsg) {
        // Hides the refresh view and reports the error state. The list stays as it was cleared.
        hideRefreshView();
        onStateChanged(RecyclerViewBaseFragment.LoadState.ERROR);
        LogUtil.log("position failed ---- >" + errorMsg);
    }

    @Override
    public void onPreLoad(int tag) {

    }

    /**
     * Expects non-null lists, stored by reference; empty lists and a blank sex become null, which
     * means no filter for that field.
     */
    public void refresh(List<String> sportTypeList, String sex, List<String> areaList) {
        mList.clear();
        mAdapter.notifyDataSetChanged();
        mFiterSex = sex;
        mFilterSportTypes = sportTypeList;
        mFilterCitys = areaList;
        if (sex == null || sex.trim().length() == 0) {
            mFiterSex = null;
        }
        if (sportTypeList.size() == 0) {
            mFilterSportTypes = null;
        }
        if (areaList.size() == 0) {
            mFilterCitys = null;
        }
        // The request carries no position and passes the sex as given; sport and area filters are
        // applied only locally in onSuccess.
        mListModel.start(null,REQUEST_TYPE_NAME,sex,null);
    }
}

/*
 * Shows a paged list of people followed by the logged-in user. initData, run from onCreateView,
 * builds the request model before onResume triggers the first refresh. Each refresh returns to
 * page 1, empties the list and starts loading, and onStartLoading asks for the current page of 10
 * rows with the person attention type. Successful responses append their rows and move mPage
 * forward while a next page exists.
 */
package com.melbelia.esport.ui.me.attention;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.bramerix.recyclercomp.CompStatus;
import cn.bramerix.recyclercomp.adapter.RecyclerViewBaseAdapter;
import cn.bramerix.recyclercomp.fragment.RecyclerViewBaseFragment;
import cn.bramerix.recyclercomp.tepmlate.CustomListBaseFragment;

import com.melbelia.esport.app.AccountManager;
import com.melbelia.esport.entity.Person;
import com.melbelia.esport.http.model.GetMyPersonAttentionModel;
import com.melbelia.esport.http.response.FindPersonResponse;
import com.melbelia.esport.ui.adapter.MyPersonAttentionAdapter;
import com.minolia.devframework.http.IHttpCallBack;

import java.util.ArrayList;
import java.util.List;

public class MyPersonAttentionFragment extends CustomListBaseFragment implements IHttpCallBack {

    private MyPersonAttentionAdapter mAdapter; //适配器
    private List<Person> mList = new ArrayList<>(); //数据源
    private GetMyPersonAttentionModel mGetPersonListModel; //我关注的人model


    //加载页面时需要的参数
    private int mPage = 1; //当前页
    private int mRows = 10; //每页显示条数


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        initData();
        return view;
    }

    @Override
    public RecyclerViewBaseAdapter createAdapter() {
        mAdapter = new MyPersonAttentionAdapter(getActivity(), mList);
        return mAdapter;
    }

    @Override
    public void onStartLoading() {
        String type = MyAttentionActivity.ATTENTION_TYPE_PERSON;
        String userId = AccountManager.getInstance().getUserInfo().getUserId();
        // Requires a logged-in user, because the user id is read without a null check.
        mGetPersonListModel.start(type, userId, mPage, mRows);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads from the first page. The activity also calls this directly when the
        // person tab is selected again.
        onStartRefreshing();
    }

    @Override
    public void onStartRefreshing() {
        mPage = 1;
        // Emptying the list first stops page 1 from being added below rows from an earlier load.
        mList.clear();
        mAdapter.notifyDataSetChanged();
        startLoading();
    }


    /**
     * 初始化数据
     */
    protected void initData() {
        mGetPersonListModel = new GetMyPersonAttentionModel();
        mGetPersonListModel.setHttpCallBack(this);
        setAutoLoading(true);
    }

    @Override
    public void onPreLoad(int tag) {

    }

    @Override
    public void onSuccess(int tag, Object result) {
        hideRefreshView();
        // A null result or a tag from another request only hides the refresh indicator.
        if (result != null && tag == mGetPersonListModel.getTag()) {
            FindPersonResponse response = (FindPersonResponse) result;

            // Example: if page 1 reports a next page, mPage becomes 2 and the state is FINISH, so
            // more can load; on the last page the state is END.
            if (response.getPage().isHasNextPage()) {
                mPage++;
                onStateChanged(RecyclerViewBaseFragment.LoadState.FINISH);
            } else {
                onStateChanged(RecyclerViewBaseFragment.LoadState.END);
            }
            // Rows are appended, so earlier pages stay at the top of the list.
            mList.addAll(response.getData());
            mAdapter.notifyDataSetChanged();
            setStatus(CompStatus.CONTENT);
        }
    }

    @Override
    public void onFail(int tag, int code, String errorMsg) {
        // A failure hides the refresh indicator and reports the error state; the list and page stay
        // as they were.
        hideRefreshView();
        onStateChanged(RecyclerViewBaseFragment.LoadState.ERROR);
    }

}

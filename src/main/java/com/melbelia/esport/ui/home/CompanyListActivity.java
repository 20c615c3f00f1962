/*
 * Lists companies for one fixed area and opens CompanyDetailActivity for a tapped row. onCreate
 * creates the request model, sets this activity as its callback and starts loading. onStartLoading
 * sends the request, and onSuccess appends the returned companies to mList, which CompaynAdapter
 * shares. onFail shows the error message and the error state. Pull-to-refresh is disabled and no
 * page number is sent.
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

import com.melbelia.esport.entity.Company;
import com.melbelia.esport.http.model.CompanyListModel;
import com.melbelia.esport.http.response.CompanyListResponse;
import com.melbelia.esport.ui.adapter.CompaynAdapter;
import com.minolia.devframework.http.IHttpCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：公司列表
 */
public class CompanyListActivity extends CustomtListBaseActivity implements IHttpCallBack {

    private CompaynAdapter mAdapter;
    private CompanyListModel mModel;

    private List<Company> mList = new ArrayList<Company>();

    @Override
    public RecyclerViewBaseAdapter createAdapter() {
        mAdapter = new CompaynAdapter(this, mList);
        return mAdapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The model is created before startLoading because onStartLoading calls it.
        mModel = new CompanyListModel();
        mModel.setHttpCallBack(this);
        startLoading();
        setRefreshLayoutEnabled(false);

    }

    @Override
    public void onStartLoading() {
        // Sends the same fixed area argument on every call, with no paging value.
        mModel.start("厦门", null);
    }

    @Override
    public void onSuccess(int tag, Object result) {
        if (result != null && tag == mModel.getTag()) {
            CompanyListResponse response = (CompanyListResponse) result;
            mList.addAll(response.getData());
            mAdapter.notifyDataSetChanged();
            setStatus(CompStatus.CONTENT);
        }
    }

    @Override
    public void onFail(int tag, int code, String errorMsg) {
        // Failures tagged for another request are ignored here.
        if (tag == mModel.getTag()) {
            Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
            onStateChanged(RecyclerViewBaseActivity.LoadState.ERROR);
        }
    }

    @Override
    public void onPreLoad(int tag) {

    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long itemId) {
        super.onItemClick(arg0, arg1, position, itemId);
        Intent intent = new Intent(this, CompanyDetailActivity.class);
        // Passed under CompanyDetailActivity.EXTRA_DETAIL, the key that activity reads back.
        intent.putExtra(CompanyDetailActivity.EXTRA_DETAIL, mList.get(position));
        startActivity(intent);
    }
}

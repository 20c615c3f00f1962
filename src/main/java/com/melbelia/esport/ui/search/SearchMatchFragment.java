/*
 * Searches matches by key through SearchMatchModel and shows them in a paged list, appending each
 * response to the list the adapter displays. Unlike the other search fragments, it turns on auto
 * loading during setup. Its model also takes the key before the page number.
 */
package com.melbelia.esport.ui.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.bramerix.recyclercomp.CompStatus;
import cn.bramerix.recyclercomp.adapter.RecyclerViewBaseAdapter;
import cn.bramerix.recyclercomp.fragment.RecyclerViewBaseFragment;

import com.melbelia.esport.entity.Match;
import com.melbelia.esport.http.model.SearchMatchModel;
import com.melbelia.esport.http.response.MatchListResponse;
import com.melbelia.esport.ui.adapter.MatchAdapter;
import com.melbelia.esport.ui.common.MyListBaseFragment;
import com.melbelia.esport.ui.main.ISearch;
import com.minolia.devframework.http.IHttpCallBack;
import com.minolia.devframework.ui.BaseActivity;
import com.minolia.devframework.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchMatchFragment extends MyListBaseFragment implements IHttpCallBack,ISearch{
	private List<Match> mList;
	private SearchMatchModel mMatchSearchModel;
	private MatchAdapter mAdapter;
	private int mPage = 1;
	private String mKey;
	public SearchMatchFragment() {
		mList = new ArrayList<Match>();
		mKey ="";
	}
	
	@Override
	public RecyclerViewBaseAdapter createAdapter() {
		mAdapter = new MatchAdapter(getActivity(), mList);
		return mAdapter;
	}
	
	@Override
	public void onStartLoading() {
		mMatchSearchModel.start(mKey, mPage);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);
		initData();
		return v;
	}
	
	/**
	 * Called from onCreateView, so the model exists before any load this fragment starts.
	 */
	protected void initData(){
		mMatchSearchModel = new SearchMatchModel();
		mMatchSearchModel.setHttpCallBack(this);
		setAutoLoading(true);
	}

	@Override
	public void onSuccess(int tag, Object result) {
		((BaseActivity)getActivity()).dismissLoadingDialog();
		hideRefreshView();
		if (result!=null && tag == mMatchSearchModel.getTag()) {
			MatchListResponse response = (MatchListResponse)result;
			// A next page moves mPage on by one, so after page 1 with more data the next load
			// requests page 2; otherwise the list is marked END.
			if(response.getPage().isHasNextPage()){
				mPage++;
				onStateChanged(RecyclerViewBaseFragment.LoadState.FINISH);
			}else{
				onStateChanged(RecyclerViewBaseFragment.LoadState.END);
			}
			mList.addAll(response.getData());
			mAdapter.notifyDataSetChanged();
			if (mList.size() == 0) {
				setStatus(CompStatus.EMPTY_ERROR);
			}else{
				setStatus(CompStatus.CONTENT);
			}
		}
	}

	@Override
	public void onFail(int tag, int statusCode, String message) {
		hideRefreshView();
		onStateChanged(RecyclerViewBaseFragment.LoadState.ERROR);
		((BaseActivity)getActivity()).dismissLoadingDialog();
		ToastUtil.showLong(getActivity(), message);
	}

	@Override
	public void onPreLoad(int tag) {
		hideRefreshView();
	}

	@Override
	public void onStartRefreshing() {
		// The list is cleared and the page reset to 1 before loading, so results for a new key
		// never mix with those of the previous one.
		mPage = 1;
		mList.clear();
		mAdapter.notifyDataSetChanged();
		startLoading();
	}

	@Override
	public void search(String key) {
		mKey = key;
		onStartRefreshing();
	}

	@Override
	public void clean() {
		// The adapter is null until createAdapter runs, so clearing before the view exists only
		// empties the list.
		mList.clear();
		if (mAdapter != null) {
			mAdapter.notifyDataSetChanged();
		}
	}
	
}

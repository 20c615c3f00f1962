/*
 * Searches venues by key through SearchStadiumModel and shows them as a paged list with
 * FindStadiumAdapter. search replaces the key and restarts at page 1. Each successful response
 * appends to mList and moves to the next page when one is reported. Tapping an entry opens
 * SpaceDetailActivity with the chosen Stadium.
 */
package com.melbelia.esport.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.bramerix.recyclercomp.CompStatus;
import cn.bramerix.recyclercomp.adapter.RecyclerViewBaseAdapter;
import cn.bramerix.recyclercomp.fragment.RecyclerViewBaseFragment;

import com.melbelia.esport.entity.Stadium;
import com.melbelia.esport.http.model.SearchStadiumModel;
import com.melbelia.esport.http.response.StadiumListResponse;
import com.melbelia.esport.ui.adapter.FindStadiumAdapter;
import com.melbelia.esport.ui.common.MyListBaseFragment;
import com.melbelia.esport.ui.communities.SpaceDetailActivity;
import com.melbelia.esport.ui.main.ISearch;
import com.minolia.devframework.http.IHttpCallBack;
import com.minolia.devframework.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class SearchVenueFragment extends MyListBaseFragment implements
		IHttpCallBack,ISearch {
	private SearchStadiumModel mSearchModel;
	private FindStadiumAdapter mAdapter;
	private List<Stadium> mList;
	private int mPage = 1;
	/**
	 * Stays empty until search is called; onStartLoading sends it along with the current page.
	 */
	private String mkey;

	public SearchVenueFragment() {
		mList = new ArrayList<Stadium>();
		mkey = "";
	}

	@Override
	public RecyclerViewBaseAdapter createAdapter() {
		mAdapter = new FindStadiumAdapter(getActivity(), mList);
		return mAdapter;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);
		initData();
		return v;
	}

	/**
	 * Called from onCreateView, so the model is ready before the first load.
	 */
	private void initData() {
		mSearchModel = new SearchStadiumModel();
		mSearchModel.setHttpCallBack(this);
	}

	@Override
	public void onStartLoading() {
		mSearchModel.start(mPage, mkey);
	}

	@Override
	public void onSuccess(int tag, Object result) {
		((BaseActivity)getActivity()).dismissLoadingDialog();
		hideRefreshView();
		// Null results and responses with another tag change no data, though the dialog and
		// refresh view are still cleared.
		if (result != null && tag == mSearchModel.getTag()) {
			StadiumListResponse response = (StadiumListResponse) result;
			// With more pages, mPage goes from 1 to 2 after the first response, so the next load
			// requests page 2; with none, mPage stays and the state becomes END.
			if(response.getPage().isHasNextPage()){
				mPage++;
				onStateChanged(RecyclerViewBaseFragment.LoadState.FINISH);
			}else{
				onStateChanged(RecyclerViewBaseFragment.LoadState.END);
			}
			mList.addAll(response.getData());
			mAdapter.notifyDataSetChanged();
			if(mList.size() == 0){
				setStatus(CompStatus.EMPTY_ERROR);
			}else{
				setStatus(CompStatus.CONTENT);
			}
		}
	}

	@Override
	public void onFail(int tag, int statusCode, String message) {
		((BaseActivity)getActivity()).dismissLoadingDialog();
		onStateChanged(RecyclerViewBaseFragment.LoadState.ERROR);
	}

	@Override
	public void onPreLoad(int tag) {

	}

	@Override
	public void search(String key) {
		mkey = key;
		onStartRefreshing();
	}
	
	@Override
	public void onStartRefreshing() {
		// The base refresh runs first, then the page and list are reset, so the next load starts
		// from page 1 with an empty list.
		super.onStartRefreshing();
		mPage = 1;
		mList.clear();
		mAdapter.notifyDataSetChanged();
		startLoading();
	}

	@Override
	public void clean() {
		
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		super.onItemClick(parent, view, position, id);
		Stadium s = mList.get(position);
		Intent intent = new Intent(getActivity(), SpaceDetailActivity.class);
		// The whole Stadium object is passed as an extra under the key "stadium".
		intent.putExtra("stadium", s);
		startActivity(intent);
	}
}

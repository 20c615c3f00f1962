/*
 * Shows the club ranking by match in a refreshable list. onCreateView builds the base view, then
 * initData creates the request model and registers this fragment as its callback, and loading
 * starts. onStartLoading sends the request, and the model answers through onSuccess or onFail.
 * Each success appends rows rather than replacing them, so a refresh empties the list before
 * loading again.
 */
package com.melbelia.esport.ui.rank;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.bramerix.recyclercomp.CompStatus;
import cn.bramerix.recyclercomp.adapter.RecyclerViewBaseAdapter;
import cn.bramerix.recyclercomp.fragment.RecyclerViewBaseFragment;
import cn.bramerix.recyclercomp.tepmlate.CustomListBaseFragment;

import com.melbelia.esport.entity.Club;
import com.melbelia.esport.http.model.GetClubMatchRankingListModel;
import com.melbelia.esport.http.response.ClubListResponse;
import com.melbelia.esport.ui.adapter.RankClubAdapter;
import com.minolia.devframework.http.IHttpCallBack;

import java.util.ArrayList;
import java.util.List;

public class MatchClubFragment extends CustomListBaseFragment implements IHttpCallBack{

	List<Club> mList = new ArrayList<>();
	RankClubAdapter mAdapter;
	/**
	 * Null until initData runs, so nothing may load before onCreateView has called initData.
	 */
	GetClubMatchRankingListModel mListModel ;
	@Override
	public RecyclerViewBaseAdapter createAdapter() {
		mAdapter = new RankClubAdapter(getActivity(), mList);
		mAdapter.setType(RankClubAdapter.TYPE_MATCH);
		return mAdapter;
	}

	@Override
	public void onStartLoading() {
		mListModel.start();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// initData must come before startLoading, because loading uses the model that initData
		// creates.
		initData();
		startLoading();
		return view;
	}
	
	protected void initData(){
		mListModel = new GetClubMatchRankingListModel();
		mListModel.setHttpCallBack(this);
		setAutoLoading(true);
	}
	@Override
	public void onStartRefreshing() {
		// Clearing first matters: with 10 rows shown, a refresh that returns 10 leaves 10 rows,
		// not 20.
		mList.clear();
		mAdapter.notifyDataSetChanged();
		startLoading();
	}

	@Override
	public void onSuccess(int tag, Object result) {
		hideRefreshView();
		// A null result still hides the refresh view but leaves the list and status unchanged.
		if(result == null){
			return;
		}
		// Results whose tag is not this model's are ignored.
		if(tag == mListModel.getTag()){
			ClubListResponse response = (ClubListResponse) result;
			List<Club> data = response.getData();
			mList.addAll(data);
			mAdapter.notifyDataSetChanged();
			setStatus(CompStatus.CONTENT);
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
}

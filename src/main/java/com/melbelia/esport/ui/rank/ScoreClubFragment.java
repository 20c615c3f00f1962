/*
 * Shows the club ranking by score in a refreshable list. initData is called from onCreateView
 * after the base view is built; it creates the request model and registers this fragment as its
 * callback before the first load starts. onStartLoading sends the request. onSuccess appends the
 * clubs from a response with the model's tag and shows content, while onFail hides the refresh
 * view and switches to the error state.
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
import com.melbelia.esport.http.model.GetClubScoreRankingListModel;
import com.melbelia.esport.http.response.ClubListResponse;
import com.melbelia.esport.ui.adapter.RankClubAdapter;
import com.minolia.devframework.http.IHttpCallBack;

import java.util.ArrayList;
import java.util.List;

public class ScoreClubFragment extends CustomListBaseFragment implements IHttpCallBack {

	List<Club> mList = new ArrayList<>();
	RankClubAdapter mAdapter;
	GetClubScoreRankingListModel mListModel ;
	@Override
	public RecyclerViewBaseAdapter createAdapter() {
		mAdapter = new RankClubAdapter(getActivity(), mList);
		// RankClubAdapter is shared with the match list, and TYPE_SCORE is what sets this one
		// apart.
		mAdapter.setType(RankClubAdapter.TYPE_SCORE);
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
		initData();
		startLoading();
		return view;
	}
	
	protected void initData(){
		mListModel = new GetClubScoreRankingListModel();
		mListModel.setHttpCallBack(this);
		setAutoLoading(true);
	}
	@Override
	public void onStartRefreshing() {
		// Rows are cleared and the adapter is told at once, so stale rows are neither shown nor
		// doubled while the reload runs: a refresh of 8 clubs yields 8 rows, not 16.
		mList.clear();
		mAdapter.notifyDataSetChanged();
		startLoading();
	}

	@Override
	public void onSuccess(int tag, Object result) {
		hideRefreshView();
		// A null result ends here with the status left as it was.
		if(result == null){
			return;
		}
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

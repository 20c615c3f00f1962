/*
 * Shows the personal ranking by score as a refreshable list. onCreateView builds the base view,
 * then initData creates the request model with this fragment as its callback, and loading starts.
 * onStartLoading is what sends the request. onSuccess appends the people from a response bearing
 * the model's tag to mList, which the adapter reads, and shows content. Because mList is shared
 * between the fragment and the adapter, every change is followed by notifyDataSetChanged.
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

import com.melbelia.esport.entity.Person;
import com.melbelia.esport.http.model.GetPersonalScroeRankingListModel;
import com.melbelia.esport.http.response.FindPersonResponse;
import com.melbelia.esport.ui.adapter.RankPersonAdapter;
import com.minolia.devframework.http.IHttpCallBack;

import java.util.ArrayList;
import java.util.List;

public class ScorePersonFragment extends CustomListBaseFragment implements IHttpCallBack{

	/**
	 * The adapter is built on this same list instance, so the list must be changed in place and
	 * never reassigned.
	 */
	List<Person> mList = new ArrayList<>();
	RankPersonAdapter mAdapter;
	GetPersonalScroeRankingListModel mListModel ;
	@Override
	public RecyclerViewBaseAdapter createAdapter() {
		mAdapter = new RankPersonAdapter(getActivity(), mList);
		mAdapter.setType(RankPersonAdapter.TYPE_SCORE);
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
		mListModel = new GetPersonalScroeRankingListModel();
		mListModel.setHttpCallBack(this);
		setAutoLoading(true);
	}
	@Override
	public void onStartRefreshing() {
		// Clearing before the reload keeps appended results from stacking on the old rows.
		mList.clear();
		mAdapter.notifyDataSetChanged();
		startLoading();
	}

	@Override
	public void onSuccess(int tag, Object result) {
		hideRefreshView();
		if(result == null){
			return;
		}
		// A response with another tag is ignored; a matching one is cast to FindPersonResponse.
		if(tag == mListModel.getTag()){
			FindPersonResponse response = (FindPersonResponse) result;
			List<Person> data = response.getData();
			mList.addAll(data);
			mAdapter.notifyDataSetChanged();
			setStatus(CompStatus.CONTENT);
		}
	}

	@Override
	public void onFail(int tag, int code, String errorMsg) {
		// On failure the refresh view is hidden and the error load state is reported. After a
		// pull-to-refresh the list was already cleared, so it shows the error view.
		hideRefreshView();
		onStateChanged(RecyclerViewBaseFragment.LoadState.ERROR);
	}

	@Override
	public void onPreLoad(int tag) {
		
	}

}

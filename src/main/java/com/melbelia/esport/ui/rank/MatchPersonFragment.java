/*
 * Loads the personal ranking by match into a refreshable list. initData creates the request model
 * and registers this fragment as its callback, then onCreateView starts loading, and
 * onStartLoading sends the request. A success appends the returned people to mList and shows
 * content. A failure hides the refresh view, reports an error state and logs the message. A
 * refresh clears mList first, so the next result does not stack on the old rows.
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
import com.melbelia.esport.http.model.GetPersonalMatchRankingListModel;
import com.melbelia.esport.http.response.FindPersonResponse;
import com.melbelia.esport.ui.adapter.RankPersonAdapter;
import com.minolia.devframework.http.IHttpCallBack;
import com.minolia.devframework.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class MatchPersonFragment extends CustomListBaseFragment implements IHttpCallBack{

	List<Person> mList = new ArrayList<>();
	RankPersonAdapter mAdapter;
	/**
	 * Created in initData. onStartLoading and onSuccess both need it, so initData has to run
	 * before the first load.
	 */
	GetPersonalMatchRankingListModel mListModel ;
	@Override
	public RecyclerViewBaseAdapter createAdapter() {
		mAdapter = new RankPersonAdapter(getActivity(), mList);
		// TYPE_MATCH selects the adapter's match mode; the same adapter class with TYPE_SCORE
		// backs the score list.
		mAdapter.setType(RankPersonAdapter.TYPE_MATCH);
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
		mListModel = new GetPersonalMatchRankingListModel();
		mListModel.setHttpCallBack(this);
		setAutoLoading(true);
	}
	@Override
	public void onStartRefreshing() {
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
		// Only a response carrying this model's tag is cast and appended; any other tag is
		// dropped.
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
		// A failure stops the refresh indicator, reports the error load state and logs the message.
		// After a pull-to-refresh the rows were already cleared, so the list shows the error view.
		hideRefreshView();
		onStateChanged(RecyclerViewBaseFragment.LoadState.ERROR);
		LogUtil.log("get match person ranking --- >" + errorMsg);
	}

	@Override
	public void onPreLoad(int tag) {
		
	}

}

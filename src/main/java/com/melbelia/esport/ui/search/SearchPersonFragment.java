/*
 * Searches people by key through SearchPersonModel and shows them in a paged list built with
 * AddFriendAdapter. search saves the key and restarts from page 1. Each successful response
 * appends its data and moves to the next page when the server reports more. Tapping a person opens
 * their details screen by user id, and a failure only dismisses the dialog and sets the ERROR load
 * state.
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

import com.melbelia.esport.entity.Person;
import com.melbelia.esport.http.model.SearchPersonModel;
import com.melbelia.esport.http.response.FindPersonResponse;
import com.melbelia.esport.ui.adapter.AddFriendAdapter;
import com.melbelia.esport.ui.common.MyListBaseFragment;
import com.melbelia.esport.ui.main.ISearch;
import com.melbelia.esport.ui.zqq.FriendDetailsActivityEx;
import com.minolia.devframework.http.IHttpCallBack;
import com.minolia.devframework.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class SearchPersonFragment extends MyListBaseFragment implements IHttpCallBack,ISearch{
	private List<Person> mList;
	private SearchPersonModel mSearchPersonModel;
	private AddFriendAdapter mAdapter;
	private String mKey;
	private int mPage = 1;
	
	public SearchPersonFragment() {
		mList = new ArrayList<Person>();
		mKey = "";
	}

	@Override
	public RecyclerViewBaseAdapter createAdapter() {
		mAdapter = new AddFriendAdapter(getActivity(), mList);
		return mAdapter;
	}
	
	@Override
	public void onStartLoading() {
		// The same key is passed for both key parameters of the request.
		mSearchPersonModel.start(mPage, mKey,mKey);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);
		initData();
		return v;
	}
	
	/**
	 * search depends on this model and on mAdapter, and both exist only once the view has been
	 * created.
	 */
	private void initData(){
		mSearchPersonModel = new SearchPersonModel();
		mSearchPersonModel.setHttpCallBack(this);
	}

	@Override
	public void onSuccess(int tag, Object result) {
		((BaseActivity)getActivity()).dismissLoadingDialog();
		hideRefreshView();
		if (result!=null && tag == mSearchPersonModel.getTag()) {
			FindPersonResponse response = (FindPersonResponse)result;
			// Example: a first response with a next page sets mPage to 2 and the FINISH state; a
			// response without one leaves mPage unchanged and sets END.
			if(response.getPage().isHasNextPage()){
				mPage++;
				onStateChanged(RecyclerViewBaseFragment.LoadState.FINISH);
			}else{
				onStateChanged(RecyclerViewBaseFragment.LoadState.END);
			}
			mList.addAll(response.getData());
			mAdapter.notifyDataSetChanged();
			// Checked on the whole accumulated list, so EMPTY_ERROR appears only when no page has
			// returned anything since the last refresh.
			if (mList.size() == 0) {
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
		mKey = key;
		onStartRefreshing();
	}
	
	@Override
	public void onStartRefreshing() {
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
		Intent intent = new Intent(getActivity(), FriendDetailsActivityEx.class);
        // Only the user id is passed, not the Person object.
        intent.putExtra("friend_detail", mList.get(position).getUserId());
        startActivity(intent);
	}
}

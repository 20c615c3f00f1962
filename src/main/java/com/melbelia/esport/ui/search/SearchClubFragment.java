/*
 * Lists clubs that match a search key, loading them page by page through ClubListModel and
 * appending each page to the one list the adapter shows. search stores the key and restarts from
 * page 1. In pick mode, set through setIsChoosePk, a tapped club is returned to the calling
 * activity instead of opening its detail screen. A club id set through setClubId is dropped from
 * the results.
 */
package com.melbelia.esport.ui.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.bramerix.recyclercomp.CompStatus;
import cn.bramerix.recyclercomp.adapter.RecyclerViewBaseAdapter;
import cn.bramerix.recyclercomp.fragment.RecyclerViewBaseFragment;

import com.melbelia.esport.entity.Club;
import com.melbelia.esport.http.model.ClubListModel;
import com.melbelia.esport.http.response.ClubListResponse;
import com.melbelia.esport.ui.adapter.ClubAdapter;
import com.melbelia.esport.ui.common.MyListBaseFragment;
import com.melbelia.esport.ui.main.ISearch;
import com.melbelia.esport.ui.me.club.ClubDetailActivity;
import com.minolia.devframework.http.IHttpCallBack;
import com.minolia.devframework.ui.BaseActivity;
import com.minolia.devframework.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchClubFragment extends MyListBaseFragment implements IHttpCallBack,ISearch{
	private List<Club> mList;
	private ClubAdapter mAdapter;
	private ClubListModel mClubListModel;
	private int mPage = 1;
	private String mKey;
	private boolean isChoosePk;
	private String mClubId;
	
	public SearchClubFragment() {
		mList = new ArrayList<Club>();
		mKey = "";
	}

	@Override
	public RecyclerViewBaseAdapter createAdapter() {
		mAdapter = new ClubAdapter(getActivity(), mList);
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
	 * The model must exist before any load. isChoosePk is read here during onCreateView, so it
	 * must be set before the view exists for the immediate first load to happen.
	 */
	private void initData(){
		mClubListModel = new ClubListModel();
		mClubListModel.setHttpCallBack(this);
		if (isChoosePk) {
			startLoading();
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (isChoosePk) {
			Club club = mList.get(position);
			Intent it = new Intent();
			it.putExtra("extra_select_pk_club", club);
			// Returns the chosen club to the caller with RESULT_OK and closes the host activity.
			getActivity().setResult(Activity.RESULT_OK, it);
			getActivity().finish();
		}else{
			Intent intent = new Intent(getActivity(),ClubDetailActivity.class);
			intent.putExtra("extra_club", mList.get(position));
			startActivity(intent);
		}
	}
	
	
	@Override
	public void onStartLoading() {
		// Only the page and key are sent; the other three parameters are null.
		mClubListModel.start(mPage, mKey, null, null, null);
	}

	
	@Override
	public void onSuccess(int tag, Object result) {
		((BaseActivity)getActivity()).dismissLoadingDialog();
		hideRefreshView();
		// Null results and responses carrying another tag change no data, though the dialog and
		// refresh view have already been cleared.
		if (result!=null && tag == mClubListModel.getTag()) {
			ClubListResponse clubListResponse = (ClubListResponse)result;
	        // Example: if page 1 reports a next page, mPage becomes 2 and the next load asks for
	        // page 2; if no next page is reported, mPage stays and the state becomes END.
	        if(clubListResponse.getPage().isHasNextPage()){
			    mPage++;
				onStateChanged(RecyclerViewBaseFragment.LoadState.FINISH);
			}else{
				onStateChanged(RecyclerViewBaseFragment.LoadState.END);
			}
			mList.addAll(clubListResponse.getData());
			if (!TextUtils.isEmpty(mClubId)) {
				// Scans the whole accumulated list, not only the new page, and removes the first
				// match. The break leaves the for-each right after the removal, since advancing
				// its iterator after the list changes would throw ConcurrentModificationException.
				for (Club club : mList) {
					if (TextUtils.equals(mClubId, club.getClubId())) {
						mList.remove(club);
						break;
					}
				}
			}
			mAdapter.notifyDataSetChanged();
			// This check runs after the removal, so results that hold only the excluded club show
			// the empty status.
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
		hideRefreshView();
		onStateChanged(RecyclerViewBaseFragment.LoadState.ERROR);
		ToastUtil.showLong(getActivity(), message);
	}

	@Override
	public void onPreLoad(int tag) {
		hideRefreshView();
	}

	@Override
	public void clean() {
		
	}

	@Override
	public void search(String key) {
		mKey = key;
		onStartRefreshing();
	}
	
	public void setIsChoosePk(boolean choosePk){
		isChoosePk = choosePk;
	}

	@Override
	public void onStartRefreshing() {
		super.onStartRefreshing();
		mList.clear();
		mAdapter.notifyDataSetChanged();
		// The page is reset to 1 before loading, so a new key never continues the paging of the
		// old one.
		mPage = 1;
		startLoading();
	}

	public void setClubId(String clubId) {
		this.mClubId = clubId;
	}
}

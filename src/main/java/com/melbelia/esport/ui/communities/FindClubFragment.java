/*
 * Shows a paged club list fetched through FindClubModel, sending the current location, the page
 * number and optional city and sport-type filters. Each matching success response appends its
 * clubs, advances the page when another exists and reports FINISH or END to the base list
 * fragment. A refresh clears the list and restarts from page one. refreshLoad turns a filter
 * dialog's result map into URL-encoded city and sport values. A broadcast receiver registered with
 * the view updates or drops a row when the club detail screen, opened with that row's position,
 * reports back.
 */
package com.melbelia.esport.ui.communities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.bramerix.recyclercomp.CompStatus;
import cn.bramerix.recyclercomp.adapter.RecyclerViewBaseAdapter;
import cn.bramerix.recyclercomp.fragment.RecyclerViewBaseFragment;
import cn.bramerix.recyclercomp.tepmlate.CustomListBaseFragment;

import com.melbelia.esport.app.AccountManager;
import com.melbelia.esport.common.LocationInfo;
import com.melbelia.esport.entity.Club;
import com.melbelia.esport.entity.Person;
import com.melbelia.esport.http.model.FindClubModel;
import com.melbelia.esport.http.response.ClubListResponse;
import com.melbelia.esport.ui.adapter.FindClubAdapter;
import com.melbelia.esport.ui.me.club.ClubDetailActivity;
import com.minolia.devframework.http.IHttpCallBack;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FindClubFragment extends CustomListBaseFragment implements IHttpCallBack {
  
  /**
   * Keys looked up in the filter result map; refreshLoad reads the city and project keys.
   */
  public static final String FILTER_KEY_CITY = "城市";
  public static final String FILTER_KEY_PROJECT = "类型";
  public static final String FILTER_KEY_SPORTTYPE = "球类";
  private FindClubModel mFindClubModel;
  private List<Club> mList = new ArrayList<>();
  /**
   * The next page to request. It starts at 1 and rises only after a response says another page
   * exists.
   */
  private int mPage = 1;
  private FindClubAdapter mAdapter;
  /**
   * Null until refreshLoad runs, so an unfiltered load sends null for both.
   */
  private String mEncodeCity;
  private String mSportType;
  private RefreshClubListReceiver mRefreshListReceiver;

  private void initData() {
    mFindClubModel = new FindClubModel();
    mFindClubModel.setHttpCallBack(this);
    // Drops any receiver left from an earlier view creation, so repeated onCreateView calls do not
    // keep two registrations alive.
    unRegisterReceiver();
    mRefreshListReceiver = new RefreshClubListReceiver();
    registerReceiver(mRefreshListReceiver);
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long itemId) {
    Intent intent = new Intent(getActivity(), ClubDetailActivity.class);
    intent.putExtra("extra_club", mList.get(position));
    // The row position travels to the detail screen so the refresh broadcast can find this club in
    // mList again.
    intent.putExtra(ClubDetailActivity.EXTR_CLUBLISTPOSTION, position);
    intent.putExtra(ClubDetailActivity.EXTR_IS_FROM_FIND_FRAGMENT, true);
    startActivity(intent);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    // initData runs before loading starts because the model and its callback must exist before any
    // request is made.
    initData();
    startLoading();
    setAutoLoading(true);
    showRefreshView();

    return view;
  }

  @Override
  public void onSuccess(int tag, Object result) {
    hideRefreshView();
    if (result != null) {
      // Responses with other tags are ignored, and a null result only hides the refresh view.
      if (tag == mFindClubModel.getTag()) {
        ClubListResponse response = (ClubListResponse) result;
        // The page advances only when more exist. FINISH versus END tells the base fragment
        // whether further pages remain.
        if (response.getPage().isHasNextPage()) {
          mPage++;
          onStateChanged(RecyclerViewBaseFragment.LoadState.FINISH);
        } else {
          onStateChanged(RecyclerViewBaseFragment.LoadState.END);
        }
        mList.addAll(response.getData());
        mAdapter.notifyDataSetChanged();
        setStatus(CompStatus.CONTENT);
      }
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

  @Override
  public RecyclerViewBaseAdapter createAdapter() {
    mAdapter = new FindClubAdapter(getActivity(), mList);
    return mAdapter;
  }

  @Override
  public void onStartLoading() {
    mFindClubModel.start(LocationInfo.getPosition(), mPage, null, mEncodeCity, mSportType);
  }

  @Override
  public void onStartRefreshing() {
    // The list and page are reset before reloading, so the first response fills an empty list
    // instead of appending to old rows.
    mList.clear();
    mAdapter.notifyDataSetChanged();
    mPage = 1;
    startLoading();
  }

  public void refreshLoad(HashMap<String, List<String>> data) {
    List<String> dataCity=data.get(FILTER_KEY_CITY);
    List<String> dataSporttype=data.get(FILTER_KEY_PROJECT);
    StringBuffer sb = new StringBuffer();
    // Sport choices are joined with no separator, so ["A","B"] becomes "AB". Only the first city
    // is used, and with no city the value is the encoded empty string.
    if (dataSporttype != null && dataSporttype.size() > 0) {
      for (String s : dataSporttype) {
        sb.append(s);
      }
    }
    String city="";
    if(dataCity!=null&&dataCity.size()>0){
      city=dataCity.get(0).toString();
    }
    try {
      // Values are URL-encoded here, so the model receives already-encoded text. If encoding
      // throws, any field not yet reassigned keeps its earlier value.
      mEncodeCity = URLEncoder.encode(city, "UTF-8");
      mSportType = URLEncoder.encode(sb.toString(), "UTF-8");
    } catch (Exception e) {
      e.printStackTrace();
    }
    mList.clear();
    mPage = 1;
    onStartRefreshing();
    showRefreshView();
  }

  //注册刷新列表广播
  private void registerReceiver(RefreshClubListReceiver mRefreshListReceiver) {
    if (mRefreshListReceiver == null) {
      mRefreshListReceiver = new RefreshClubListReceiver();
    }
    getActivity().registerReceiver(mRefreshListReceiver,
        new IntentFilter("action_refresh_club_list"));
  }

  private void unRegisterReceiver() {
    if (mRefreshListReceiver != null) {
      getActivity().unregisterReceiver(mRefreshListReceiver);
      mRefreshListReceiver = null;
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Unregistering here stops the activity from delivering broadcasts to a destroyed fragment.
    unRegisterReceiver();
  }

  class RefreshClubListReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
      if (intent == null || !intent.getAction().equals("action_refresh_club_list")) {
        return;
      }
      // The position is an index into mList, sent back by ClubDetailActivity; -1 (none sent) or a
      // position past the end of the list is ignored. It must still refer to the same list the
      // detail screen was opened from.
      int pos = intent.getIntExtra(ClubDetailActivity.EXTR_CLUBLISTPOSTION, -1);
      boolean isQuit = intent.getBooleanExtra(ClubDetailActivity.EXTR_IS_QUIT_CLUB, false);
      if (pos >= 0 && pos < mList.size()) {
        // Quitting keeps the club row but removes the signed-in user's member entries from it. Any
        // other report drops the row entirely.
        if (isQuit) {
          Club club = mList.get(pos);
          for (int i = 0; i < club.getMembers().size(); i++) {
            if (((Person) club.getMembers().get(i)).getUserId().equals(
                AccountManager.getInstance().getUserInfo().getUserId())) {
              club.getMembers().remove(i);
            }
          }
          mAdapter.notifyDataSetChanged();
        } else {//列表移除俱乐部记录，并更新数据
          mList.remove(pos);
          mAdapter.notifyDataSetChanged();
        }
      }
    }
  }

}

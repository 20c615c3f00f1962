/*
 * Shows the home tab: a paged list of matches under a header of shortcut buttons and a weather
 * strip. onCreateView builds the header, which needs the adapter from createAdapter to exist. It
 * then wires three HTTP models to this one callback and starts a one-shot location request and a
 * weather request. onSuccess routes each result by its response type: match pages go into the
 * shared list, club lists go into mClubList for the create-match dialog, and weather replies fill
 * the header. Location fixes are written into the static LocationInfo fields and passed to the
 * parent MainHomeFragment.
 */
package com.melbelia.esport.ui.main;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.bramerix.recyclercomp.CompStatus;
import cn.bramerix.recyclercomp.adapter.RecyclerViewBaseAdapter;
import cn.bramerix.recyclercomp.fragment.RecyclerViewBaseFragment;

import com.amap.api.location.AMapLocalWeatherForecast;
import com.amap.api.location.AMapLocalWeatherListener;
import com.amap.api.location.AMapLocalWeatherLive;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.melbelia.esport.R;
import com.melbelia.esport.app.AccountManager;
import com.melbelia.esport.common.LocationInfo;
import com.melbelia.esport.common.PageConstant;
import com.melbelia.esport.entity.Club;
import com.melbelia.esport.entity.Match;
import com.melbelia.esport.http.model.FindMatchModel;
import com.melbelia.esport.http.model.GetMyClubListModel;
import com.melbelia.esport.http.model.WeatherModel;
import com.melbelia.esport.http.response.ClubListResponse;
import com.melbelia.esport.http.response.MatchListResponse;
import com.melbelia.esport.http.response.WeatherResponse;
import com.melbelia.esport.ui.adapter.MatchAdapter;
import com.melbelia.esport.ui.common.MyListBaseFragment;
import com.melbelia.esport.ui.communities.ClubSlelectActivity;
import com.melbelia.esport.ui.home.CompanyListActivity;
import com.melbelia.esport.ui.home.FindSpaceActivity;
import com.melbelia.esport.ui.match.CreateNormalMatchActivity;
import com.melbelia.esport.ui.match.CreateProMatchActivity;
import com.melbelia.esport.ui.me.attestation.FindCoachRefereeLadderActivity;
import com.melbelia.esport.ui.me.club.CreateClubActivity;
import com.melbelia.esport.ui.rank.RandingActivity;
import com.melbelia.esport.util.TextUtils;
import com.minolia.devframework.http.IHttpCallBack;
import com.minolia.devframework.utils.LogUtil;
import com.minolia.devframework.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MainHomeListFragment extends MyListBaseFragment implements View.OnClickListener, IHttpCallBack, AMapLocalWeatherListener, AMapLocationListener {

    /**
     * The same list object is given to MatchAdapter in createAdapter, so rows are added or cleared
     * here in place and then shown with notifyDataSetChanged.
     */
    private List<Match> mList = new ArrayList<>();
    /**
     * Number of the next page to request; it starts at 1, onSuccess moves it up only when the
     * server reports another page, and a refresh sets it back to 1.
     */
    private int mPage = 1;
    private MatchAdapter mAdapter;
    private View mHeaderView;
    private FindMatchModel mFindMatchModel;
    private WeatherModel mWeatherModel;
    private LocationManagerProxy mLocationManagerProxy;
    private TextView tvLocation, tvWeather, tvTempValue;
    String TAG = "MainHomeListFragment";
    GetMyClubListModel mClubListModel;
    /**
     * Clubs from the latest GetMyClubListModel reply, replaced on each success; the first
     * create-match option opens only when this is non-empty.
     */
    private List<Club> mClubList = new ArrayList<>();

    @Override
    public RecyclerViewBaseAdapter createAdapter() {
        // This is the only place mAdapter is assigned, and initHeaderView relies on it already
        // being set.
        mAdapter = new MatchAdapter(getActivity(), mList);
        return mAdapter;
    }

    @Override
    public void onStartLoading() {
        // Requests the home match list for page mPage; the reply arrives in onSuccess or onFail.
        mFindMatchModel.start(PageConstant.PAGE_HOME, mPage);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases the location proxy that initData obtained.
        mLocationManagerProxy.destroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The header is built after super.onCreateView because it attaches itself through
        // mAdapter, and initData must come before loading because onStartLoading uses
        // mFindMatchModel.
        initHeaderView();
        initData();
        startLoading();
        return view;
    }

    private void initData() {
        mFindMatchModel = new FindMatchModel();
        mFindMatchModel.setHttpCallBack(this);
        mWeatherModel = new WeatherModel();
        mWeatherModel.setHttpCallBack(this);
        mClubListModel = new GetMyClubListModel();
        // All three models report to this fragment, so onSuccess and onFail must tell their
        // results apart by type or tag.
        mClubListModel.setHttpCallBack(this);

        mLocationManagerProxy = LocationManagerProxy.getInstance(getActivity());
        // Live weather comes back in onWeatherLiveSearched; location fixes come back in
        // onLocationChanged(AMapLocation).
        mLocationManagerProxy.requestWeatherUpdates(1, this);
        //其中如果间隔时间为-1，则定位只定一次
        //在定位结束后，在合适的生命周期调用destroy()方法
        mLocationManagerProxy.requestLocationData("lbs", -1, 15, this);
        mLocationManagerProxy.setGpsEnable(false);

        showRefreshView();


    }

    private void initHeaderView() {
        // One click handler serves every header control; onClick tells them apart by view id.
        mHeaderView = getActivity().getLayoutInflater().inflate(R.layout.item_header_home_match, null);
        mHeaderView.findViewById(R.id.iv_create_match_item_header_home_match).setOnClickListener
                (this);
        mHeaderView.findViewById(R.id.iv_find_venue_item_header_home_match).setOnClickListener(this);
        mHeaderView.findViewById(R.id.iv_ranking_item_header_home_match).setOnClickListener(this);
        mHeaderView.findViewById(R.id.iv_find_coach_item_header_home_match).setOnClickListener
                (this);
        mHeaderView.findViewById(R.id.iv_find_referee_item_header_home_match).setOnClickListener
                (this);
        mHeaderView.findViewById(R.id.iv_find_sponsor_item_header_home_match).setOnClickListener
                (this);
        mHeaderView.findViewById(R.id.iv_create_club_item_header_home_match).setOnClickListener
                (this);
        mHeaderView.findViewById(R.id.iv_weather_item_header_home_match).setOnClickListener(this);
        tvTempValue = ((TextView) mHeaderView.findViewById(R.id.tv_temple_fragment_home_main));
        tvLocation = ((TextView) mHeaderView.findViewById(R.id.tv_small_location_fragment_home_main));
        tvWeather = ((TextView) mHeaderView.findViewById(R.id.tv_weather_fragment_home_main));
        mHeaderView.findViewById(R.id.tv_activity_more).setOnClickListener(this);
        // Registers the inflated header with the adapter so it appears above the match rows.
        mAdapter.setHeaderView(mHeaderView);
        tvTempValue.setOnClickListener(this);
        tvLocation.setOnClickListener(this);
        tvWeather.setOnClickListener(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the user's club list on every resume, so the create-match dialog checks a
        // current count.
        mClubListModel.start(AccountManager.getInstance().getUserInfo().getUserId(), "true",null);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Fires only for a successful return from the request code owned by MainHomeFragment.
        // Weather is then fetched for the chosen city code rather than for the located one, and
        // nothing is requested when that code is empty.
        if (resultCode == Activity.RESULT_OK && requestCode == MainHomeFragment.REQUEST_CODE) {
            if (!TextUtils.isEmpty(LocationInfo.choseCityCode)) {
                mWeatherModel.start(LocationInfo.choseCityCode);
                showRefreshView();
            }

        }

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Stays null for entries that do not open an activity, such as the create-match dialog or
        // the tab switch, so nothing is started below.
        Intent intent = null;
        switch (id) {
            case R.id.iv_weather_item_header_home_match:
                intent = new Intent(getActivity(), WeatherActivity.class);
                break;
            case R.id.iv_create_match_item_header_home_match:
                showCreateMatchDialog();
                break;
            case R.id.iv_find_venue_item_header_home_match:
                intent = new Intent(getActivity(), FindSpaceActivity.class);
                break;
            case R.id.iv_create_club_item_header_home_match:
                intent = new Intent(getActivity(), CreateClubActivity.class);
                break;
            case R.id.iv_ranking_item_header_home_match:
                intent = new Intent(getActivity(), RandingActivity.class);
                break;
            case R.id.iv_find_coach_item_header_home_match:
                intent = new Intent(getActivity(), FindCoachRefereeLadderActivity.class);
                intent.putExtra("page", FindCoachRefereeLadderActivity.PAGE_COACH);
                break;
            case R.id.iv_find_referee_item_header_home_match:
                intent = new Intent(getActivity(), FindCoachRefereeLadderActivity.class);
                intent.putExtra("page", FindCoachRefereeLadderActivity.PAGE_REFEREE);
                break;
            case R.id.iv_find_sponsor_item_header_home_match:
                intent = new Intent(getActivity(), CompanyListActivity.class);
                break;
            case R.id.tv_activity_more:
                ((MainActivity) getActivity()).setRBChecck(MainActivity.PAGE_E_CIRCLE);
                break;
            default:
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public void onStartRefreshing() {
        // A refresh reloads from page 1 with an empty list, so rows from earlier pages are not
        // appended twice.
        mPage = 1;
        mList.clear();
        mAdapter.notifyDataSetChanged();
        startLoading();
    }

    @Override
    public void onSuccess(int tag, Object result) {
        // Hides the refresh indicator for every kind of reply, since any of the three models may
        // have shown it.
        hideRefreshView();
        if (result != null) {
            if (result instanceof MatchListResponse) {
                MatchListResponse response = (MatchListResponse) result;
                // For example, if page 1 reports another page, mPage becomes 2 and the list stays
                // loadable (FINISH). If it reports none, mPage stays the same and the list is
                // marked END. In both cases the page data is still appended.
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

            if (result instanceof ClubListResponse) {
                ClubListResponse response = (ClubListResponse) result;
                mClubList.clear();
                mClubList.addAll(response.getData());
            }
            if (result instanceof WeatherResponse) {
                WeatherResponse response = (WeatherResponse) result;
                tvLocation.setText(response.getForecast().getCity());
                tvWeather.setText(response.getRealtime().getWeather());
                // Appends a degree sign to the realtime temperature, which this path shows as a
                // bare value.
                tvTempValue.setText(response.getRealtime().getTemp() + "°");
            }

        }
    }

    @Override
    public void onFail(int tag, int code, String errorMsg) {
        hideRefreshView();
        // Only a failed match-list request sets the list to ERROR; weather and club failures just
        // end the refresh indicator.
        if (tag == mFindMatchModel.getTag()) {
            onStateChanged(RecyclerViewBaseFragment.LoadState.ERROR);
        }
    }

    @Override
    public void onPreLoad(int tag) {

    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void showCreateMatchDialog() {
        // Option indexes follow the order of the R.array.match_type items, so reordering that
        // array changes which screen each index opens.
        Dialog dialog = new AlertDialog.Builder(getActivity(), R.style.dialogStyle).setItems(R.array.match_type, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = null;
                switch (which) {
                    case 0:
                        // Index 0 needs at least one club from the last club-list reply; without
                        // one, the user gets a toast and no screen opens.
                        if (mClubList.size() > 0) {
                            intent = new Intent(getActivity(), ClubSlelectActivity.class);
                            intent.putExtra("extra_type", "type_my");
                            intent.putExtra("extra_frommain", true);
                        } else {
                            ToastUtil.showShort(getActivity(), R.string.has_no_club);
                        }
                        break;
                    case 1://赛事
                        intent = new Intent(getActivity(), CreateNormalMatchActivity.class);
                        break;
                    case 2://专业赛
                        intent = new Intent(getActivity(), CreateProMatchActivity.class);
                        break;
                    default:
                        break;
                }
                if (intent != null) {
                    startActivity(intent);
                }
            }

        }).create();
        // Touching outside the dialog dismisses it without any choice.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    public void onWeatherLiveSearched(AMapLocalWeatherLive aMapLocalWeatherLive) {
        // An error code of 0 counts as success; anything else, or a null result, shows a failure
        // toast and leaves the header unchanged.
        if (aMapLocalWeatherLive != null && aMapLocalWeatherLive.getAMapException().getErrorCode() == 0) {
            tvLocation.setText(aMapLocalWeatherLive.getCity());
            tvWeather.setText(aMapLocalWeatherLive.getWeather());
            tvTempValue.setText(aMapLocalWeatherLive.getTemperature());
        } else {
            ToastUtil.showShort(getActivity(), "天气获取失败");
        }
    }

    @Override
    public void onWeatherForecaseSearched(AMapLocalWeatherForecast aMapLocalWeatherForecast) {

    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Only successful fixes (error code 0) are stored; failed fixes are ignored without a
        // message.
        if (aMapLocation != null && aMapLocation.getAMapException().getErrorCode() == 0) {
            // String.valueOf turns a null field into the text "null", so LocationInfo never holds
            // null for these values after a fix.
            LocationInfo.latitude = String.valueOf(aMapLocation.getLatitude());
            LocationInfo.longitude = String.valueOf(aMapLocation.getLongitude());
            LocationInfo.adCode = String.valueOf(aMapLocation.getAdCode());
            LocationInfo.address = String.valueOf(aMapLocation.getAddress());
            LocationInfo.city = String.valueOf(aMapLocation.getCity());
            LocationInfo.cityCode = String.valueOf(aMapLocation.getCityCode());
            LocationInfo.district = String.valueOf(aMapLocation.getDistrict());
            LocationInfo.provider = String.valueOf(aMapLocation.getProvider());
            LocationInfo.street = String.valueOf(aMapLocation.getStreet());
            LogUtil.log(new LocationInfo().toString());
            ((MainHomeFragment) getParentFragment()).setCityInfo(LocationInfo.city);
        }
    }

    /**
     * The plain Android listener methods are required by the location listener interface, but this
     * fragment acts only on AMapLocation fixes.
     */
    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }
}

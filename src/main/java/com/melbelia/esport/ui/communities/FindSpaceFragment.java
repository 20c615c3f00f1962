/*
 * Lists stadiums in pages fetched by StadiumListModel, filtered by the sport types and maximum
 * distance held in type and distance. onCreateView builds the model and starts the first load.
 * onStartLoading sends type, distance, the position read when the fragment was created, and mPage.
 * onSuccess appends each page and moves mPage on when more pages exist. refreshLoad reduces the
 * distance list to its largest value, joins the sport types with commas, URL-encodes both and
 * reloads from page 1. Tapping a row opens SpaceDetailActivity with the Stadium as an extra.
 */
package com.melbelia.esport.ui.communities;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.bramerix.recyclercomp.CompStatus;
import cn.bramerix.recyclercomp.adapter.RecyclerViewBaseAdapter;
import cn.bramerix.recyclercomp.fragment.RecyclerViewBaseFragment;
import cn.bramerix.recyclercomp.tepmlate.CustomListBaseFragment;

import com.melbelia.esport.common.LocationInfo;
import com.melbelia.esport.entity.Stadium;
import com.melbelia.esport.http.model.StadiumListModel;
import com.melbelia.esport.http.response.StadiumListResponse;
import com.melbelia.esport.ui.adapter.FindStadiumAdapter;
import com.minolia.devframework.http.IHttpCallBack;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 空间fragment
 */
public class FindSpaceFragment extends CustomListBaseFragment implements IHttpCallBack {

    public static final String FILTER_KEY_DISTANCE = "距离";
    public static final String FILTER_KEY_SPORTTYPE = "球类";

    private List<Stadium> mList = new ArrayList<>();
    private FindStadiumAdapter mAdapter;
    private int mPage = 1;
    private StadiumListModel mStadiumListModel;
    private String mMaxDis, mSportType;
    /**
     * This is read once, when the fragment instance is created, so later position changes are not
     * sent.
     */
    private String mPosition = LocationInfo.getPosition();

    protected void initData() {
        mStadiumListModel = new StadiumListModel();
        mStadiumListModel.setHttpCallBack(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initData();
        startLoading();
        showRefreshView();

        return view;
    }

    /**
     * These are empty until refreshLoad sets them, so the first request has no type or distance
     * filter. After that they hold URL-encoded text.
     */
    private String distance = "";
    private String type = "";

    @Override
    public void onSuccess(int tag, Object result) {
        hideRefreshView();

        if (result != null) {
            // Results carrying any other tag are ignored.
            if (tag == mStadiumListModel.getTag()) {
                StadiumListResponse response = (StadiumListResponse) result;

                if (response.getPage().isHasNextPage()) {
                    mPage = mPage + 1;
                    onStateChanged(RecyclerViewBaseFragment.LoadState.FINISH);
                } else {
                    onStateChanged(RecyclerViewBaseFragment.LoadState.END);
                }

                // Pages are appended, so mList holds every page loaded since the last refresh.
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
        mAdapter = new FindStadiumAdapter(getActivity(), mList);
        return mAdapter;
    }

    @Override
    public void onStartLoading() {
        // type is passed before distance in this call.
        mStadiumListModel.start(type, distance, mPosition, mPage);
    }

    @Override
    public void onStartRefreshing() {
        mPage = 1;
        mList.clear();
        mAdapter.notifyDataSetChanged();
        startLoading();
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                            long itemId) {
        super.onItemClick(arg0, arg1, position, itemId);
        // The click position is used directly as an index into mList, the list the adapter was
        // built on.
        Stadium s = mList.get(position);
        Intent intent = new Intent(getActivity(), SpaceDetailActivity.class);
        // Stadium is passed whole, which this putExtra overload only accepts if it is Serializable
        // or Parcelable.
        intent.putExtra("stadium", s);
        startActivity(intent);
    }

    public void refreshLoad(HashMap<String, List<String>> data) {
        //距离筛选
        List<String> dataDistance = data.get(FILTER_KEY_DISTANCE);
        //球类筛选
        List<String> dataSporttype = data.get(FILTER_KEY_SPORTTYPE);

        // Starts at 0km, so an empty list keeps 0km. Each value is parsed after its last two
        // characters are cut off, so every entry has to be digits followed by two characters, or
        // parseInt throws. Example: [3km, 10km] compares 3 > 0, then 10 > 3, and gives 10km.
        String maxdis = "0km";
        for (String dis : dataDistance) {//距离
            int curmax = Integer.parseInt(maxdis.substring(0, maxdis.length() - 2));//当前最大值
            int max = Integer.parseInt(dis.substring(0, dis.length() - 2));//切除"km",贪新值
            if (max > curmax) {
                maxdis = dis;
            }
        }

        // Values are joined with commas and no trailing comma; an empty list gives an empty
        // string. indexOf finds the first match, so a repeated value gets a comma every time it
        // appears: [a, a] gives "a,a,".
        StringBuffer sb = new StringBuffer();
        for (String sLike : dataSporttype) {
            int index = dataSporttype.indexOf(sLike);
            if (index != dataSporttype.size() - 1) {
                sb.append(sLike + ",");
            } else {
                sb.append(sLike);
            }
        }
        String encodeSporttype = null;
        String encpdeMaxdis = null;
        try {
            encodeSporttype = URLEncoder.encode(sb.toString(), "UTF-8");
            encpdeMaxdis = URLEncoder.encode(maxdis, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // mList and mPage are also reset in onStartRefreshing, which notifies the adapter and then
        // loads with the new type and distance.
        mList.clear();
        mPage = 1;
        type = encodeSporttype;
        distance = encpdeMaxdis;
        onStartRefreshing();
        showRefreshView();
    }
}

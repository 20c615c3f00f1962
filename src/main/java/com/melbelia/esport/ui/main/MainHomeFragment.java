/*
 * Home tab shell: a location label opens city selection, a search bar opens SearchActivity, and
 * initData adds a child list fragment. A successful city choice updates the label from
 * LocationInfo.choseCity and forwards the result to the list fragment.
 */
package com.melbelia.esport.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melbelia.esport.R;
import com.melbelia.esport.common.LocationInfo;
import com.melbelia.esport.ui.search.SearchActivity;
import com.minolia.devframework.ui.BaseFragment;
import com.minolia.devframework.utils.FragmentUtils;

public class MainHomeFragment extends BaseFragment {

    /**
     * Request code for the city chooser; results with other codes only reach super.
     */
    public static final int REQUEST_CODE = 50;

    private LinearLayout mSearchView;
    private TextView tvNowLocation;
    private MainHomeListFragment mMainHomeListFragment;

    @Override
    protected void initView() {
        mSearchView = (LinearLayout) findView(R.id.ll_search_fragment_home_main);
        tvNowLocation = (TextView) findView(R.id.tv_location_fragment_home_main);
        tvNowLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               startActivityForResult(new Intent(getActivity(),CityChooseActivity.class),REQUEST_CODE);
            }
        });
        mSearchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SearchActivity.class));
            }
        });
    }
    /**
     * Sets the label text directly, so initView must have run first to set tvNowLocation.
     */
    public void setCityInfo(String city){
        tvNowLocation.setText(city);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for REQUEST_CODE is handled here; mMainHomeListFragment is set in
        // initData, which must have run before this.
        if(resultCode==Activity.RESULT_OK&&requestCode==REQUEST_CODE){
            refreshInfo();
            mMainHomeListFragment.onActivityResult(requestCode,resultCode,data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void refreshInfo(){
        tvNowLocation.setText(LocationInfo.choseCity);
    }
    @Override
    protected void initData() {
        mMainHomeListFragment = new MainHomeListFragment();
        FragmentUtils.add(getChildFragmentManager(),mMainHomeListFragment, R.id.container);
    }

    @Override
    protected int setContentViewId() {
        return R.layout.fragment_home_main;
    }
}

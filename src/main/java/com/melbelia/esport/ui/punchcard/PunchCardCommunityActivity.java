/*
 * Shows the punch card community as tabs, one per option value fetched from the server. initData
 * starts the options request. onSuccess builds a PunchCardComuntiyItemFragment for each option,
 * tagged with that option's value, along with the matching tab titles. setViewPager then attaches
 * them to the pager and the tab bar. A failed or empty reply leaves the screen without tabs. The
 * top bar's back view closes the screen, and its right view opens AddPunchCardActivity.
 */
package com.melbelia.esport.ui.punchcard;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.melbelia.esport.R;
import com.melbelia.esport.entity.PunchCardOptionInfo;
import com.melbelia.esport.http.model.GetPunchCardOptionsModel;
import com.melbelia.esport.http.response.PunchCardOptionsResponse;
import com.melbelia.esport.ui.adapter.ViewPagerAdapter;
import com.minolia.devframework.http.IHttpCallBack;
import com.minolia.devframework.ui.BaseActivity;

import java.util.ArrayList;

public class PunchCardCommunityActivity extends BaseActivity implements View.OnClickListener, IHttpCallBack {
    private ViewPager mViewPager;
    private TabLayout mTabLayout;
    private ViewPagerAdapter mAdapter;
    private GetPunchCardOptionsModel mGetPunchCardOptionsModle;
    private ArrayList<PunchCardOptionInfo> mOptionsList = new ArrayList<PunchCardOptionInfo>();
    /**
     * Tab titles, index-aligned with mFragmentList: title i labels fragment i.
     */
    private String[] mOptionsArr;
    private ArrayList<String> mOptionStrList = new ArrayList<String>();
    private ArrayList<Fragment> mFragmentList;
    private String TAG = "PunchCardCommunityActivity";

    @Override
    protected void initView() {
        // The default title is hidden because initTopBar fills a custom bar from the layout.
        setTitleVisibility(false);
        initTopBar();
        mTabLayout = (TabLayout) findViewById(R.id.tablayout);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
    }

    private void initTopBar() {
        ((TextView) findViewById(R.id.tv_bar_mid_title)).setText("打卡社区");

        findViewById(R.id.tv_bar_right).setOnClickListener(this);
        findViewById(R.id.img_bar_left_back).setOnClickListener(this);

        findViewById(R.id.tv_bar_right).setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void initData() {
        mGetPunchCardOptionsModle = new GetPunchCardOptionsModel();
        mGetPunchCardOptionsModle.setHttpCallBack(this);
        mFragmentList = new ArrayList<Fragment>();
        mGetPunchCardOptionsModle.start();

    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_punch_card_community;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.img_bar_left_back:
            finish();
            break;

        case R.id.tv_bar_right:
            startActivity(new Intent(this, AddPunchCardActivity.class));
            break;
        }
    }

    @Override
    public void onSuccess(int tag, Object result) {
        if (tag == mGetPunchCardOptionsModle.getTag()) {
            PunchCardOptionsResponse responser = (PunchCardOptionsResponse) result;
            mOptionsList = (ArrayList<PunchCardOptionInfo>) responser.getData();
            // A null data field skips everything, leaving no pager adapter set.
            if (mOptionsList != null) {
                // Sized from the reply, with one slot filled per loop pass. For three options, the
                // titles occupy indexes 0 to 2, in step with the three fragments added.
                mOptionsArr = new String[mOptionsList.size()];
                for (int i = 0; i < mOptionsList.size(); i++) {
                    String sportType = mOptionsList.get(i).getItemValue();
                    PunchCardComuntiyItemFragment mPunchCardFragment = new PunchCardComuntiyItemFragment();
                    // The fragment needs its sport type before it is shown, since its first list
                    // request uses that value.
                    mPunchCardFragment.setSportType(sportType);
                    mFragmentList.add(mPunchCardFragment);
                    // 更新布局标题

                    mOptionsArr[i] = sportType;
                }
                setViewPager();
            }

        }

    }

    // 扩平需要的数据并更新布局
    public void setViewPager() {
        // With no fragments, no adapter is created, so an empty option list shows an empty pager.
        if (mFragmentList.size() > 0) {

            mAdapter = new ViewPagerAdapter(getSupportFragmentManager(), mFragmentList, mOptionsArr);
            mViewPager.setAdapter(mAdapter);
            // Keeps up to three pages on each side of the current one alive. Neighbouring tabs
            // therefore create their views, and send their list requests, before being selected.
            mViewPager.setOffscreenPageLimit(3);
            mTabLayout.setupWithViewPager(mViewPager);
            mTabLayout.setTabsFromPagerAdapter(mAdapter);
        }

    }

    @Override
    public void onFail(int tag, int code, String errorMsg) {

    }

    @Override
    public void onPreLoad(int tag) {

    }

}

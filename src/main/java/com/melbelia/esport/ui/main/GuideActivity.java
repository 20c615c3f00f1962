/*
 * Shows the first-run guide: a pager with the title bar hidden, holding GuideFragment pages 0, 1
 * and 2. Only page 2 shows the button that leaves for login.
 */
package com.melbelia.esport.ui.main;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.melbelia.esport.R;
import com.melbelia.esport.ui.adapter.ViewPagerAdapter;
import com.minolia.devframework.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导界面
 */
public class GuideActivity extends BaseActivity {

    private ViewPager mViewPager;
    private List<Fragment> mFragmentList;
    private ViewPagerAdapter mPageAdapter;

    @Override
    protected void initView() {
        setTitleVisibility(false);

        mViewPager = (ViewPager) findView(R.id.vp_guide);
    }

    @Override
    protected void initData() {
        mFragmentList = new ArrayList<>();
        // The constructor argument picks the page's image and whether its button is shown.
        mFragmentList.add(new GuideFragment(0));
        mFragmentList.add(new GuideFragment(1));
        mFragmentList.add(new GuideFragment(2));

        mPageAdapter = new ViewPagerAdapter(getSupportFragmentManager(), mFragmentList);
        mViewPager.setAdapter(mPageAdapter);
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_guide;
    }

}

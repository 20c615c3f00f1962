/*
 * Hosts the e-sports circle screen: a tab strip over a two-page pager (user posts first, topics
 * second) and a button that opens the post-writing screen. The button is hidden while the topic
 * page is selected and shown on the other page.
 */
package com.melbelia.esport.ui.communities;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.melbelia.esport.R;
import com.melbelia.esport.ui.adapter.ViewPagerAdapter;
import com.minolia.devframework.ui.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 电竞圈Fragment
 */

public class ECircleFragment extends BaseFragment {

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private List<Fragment> mFragmentList;
    private ViewPagerAdapter mAdapter;
    private ImageView ivAddDymaic;

    @Override
    protected void initView() {
        mTabLayout= (TabLayout) findView(R.id.tl_tab_fragment_e_e_circle);
        mViewPager= (ViewPager) findView(R.id.vp_content_fragment_e_e_circle);
        ivAddDymaic= (ImageView) findView(R.id.iv_add_dymaic_fragment_e_e_circle);

        ivAddDymaic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(ECircleFragment.this.getActivity(),ReleaseDymaicActivity.class);
                startActivity(intent);
            }
        });
        // Page 1 is the TopicFragment added in initData, so the post button is offered only while
        // the posts page is selected.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if(position==1)
                {
                    ivAddDymaic.setVisibility(View.GONE);
                }
                else
                {
                    ivAddDymaic.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initData() {
        mFragmentList=new ArrayList<>();
        mFragmentList.add(new DymaicFragment());
        // Order matters: index 0 is posts and index 1 is topics, which matches the page check
        // above and the order of tab titles in the string array.
        mFragmentList.add(new TopicFragment(false));
        mAdapter=new ViewPagerAdapter(getChildFragmentManager(),mFragmentList,getResources().getStringArray(R.array.e_cirlce_tab));
        mViewPager.setAdapter(mAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // Tab titles are taken from the adapter, which received the string array together with the
        // fragments.
        mTabLayout.setTabsFromPagerAdapter(mAdapter);

    }

    @Override
    protected int setContentViewId() {
        return R.layout.fragment_e_e_circle;
    }
}

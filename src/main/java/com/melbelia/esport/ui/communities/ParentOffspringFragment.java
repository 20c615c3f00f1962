/*
 * Hosts three tabbed pages in a ViewPager: the children list, nearby activities and the user's own
 * activities. The tab titles come from the parent_tab string array, in the same order as the
 * fragments are added. initData uses the pager and the tab layout found in initView, so initView
 * has to have run first.
 */
package com.melbelia.esport.ui.communities;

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

public class ParentOffspringFragment extends BaseFragment implements View.OnClickListener {

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private List<Fragment> mFragmentList;
    private ImageView mAddActivity;
    private ViewPagerAdapter mAdapter;

    @Override
    protected void initView() {
        mTabLayout= (TabLayout) findView(R.id.tl_tab_fragment_parent);
        mViewPager= (ViewPager) findView(R.id.vp_content_fragment_parent);
        mAddActivity= (ImageView) findView(R.id.iv_add_activity_fragment_patent);
        mAddActivity.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mFragmentList=new ArrayList<>();
        mFragmentList.add(new ShowChildFragment());
        mFragmentList.add(new NearActivityFragment());
        mFragmentList.add(new MyActivityFragment());
        // The child fragment manager is used because the pages are nested inside this fragment.
        mAdapter=new ViewPagerAdapter(getChildFragmentManager(),mFragmentList,
                getResources().getStringArray(R.array.parent_tab));
        mViewPager.setAdapter(mAdapter);
        // A limit of 3 covers both other pages of the three, so no page is torn down while
        // switching tabs and each page keeps the list it has loaded.
        mViewPager.setOffscreenPageLimit(3);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(mAdapter);
    }

    @Override
    protected int setContentViewId() {
        return R.layout.fragment_parent_e_circle;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

        }
    }

}

/*
 * Hosts the personal and club score rankings as two swipeable tabs. initView finds the tab bar and
 * the pager. initData depends on them: it builds the child fragments and their titles and links
 * the tabs to the pager.
 */
package com.melbelia.esport.ui.rank;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.melbelia.esport.R;
import com.melbelia.esport.ui.adapter.ViewPagerAdapter;
import com.minolia.devframework.ui.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class ScoreRankFragment extends BaseFragment{
	private List<Fragment> mFragmentList;
	private TabLayout mTabLayout;
	private ViewPager mViewPager;
	private ViewPagerAdapter mAdapter;





	@Override
	protected void initView() {
		mTabLayout = (TabLayout) findView(R.id.tl_tab_fragment_score_rank);
		mViewPager = (ViewPager) findView(R.id.vp_content_fragment_score_rank);
	}

	@Override
	protected void initData() {
		mFragmentList = new ArrayList<>();
		// Person first, club second: the titles from R.array.ranking are matched to the pages by
		// this order.
		mFragmentList.add(new ScorePersonFragment());
		mFragmentList.add(new ScoreClubFragment());
		mAdapter = new ViewPagerAdapter(getChildFragmentManager(), mFragmentList,
							getResources().getStringArray(R.array.ranking));
		mViewPager.setAdapter(mAdapter);
		// A limit of 2 keeps both list pages alive while off screen.
		mViewPager.setOffscreenPageLimit(2);
		mTabLayout.setupWithViewPager(mViewPager);
		mTabLayout.setTabsFromPagerAdapter(mAdapter);
	}

	@Override
	protected int setContentViewId() {
		return R.layout.fragment_score_rank;
	}

}

/*
 * Hosts two ranking-by-match pages, personal then club, as swipeable tabs. initView looks up the
 * tab bar and the pager. initData needs those views: it builds the child fragments, hands them to
 * a pager adapter with their titles and links the tab bar to the pager.
 */
package com.melbelia.esport.ui.rank;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.melbelia.esport.R;
import com.melbelia.esport.ui.adapter.ViewPagerAdapter;
import com.minolia.devframework.ui.BaseFragment;
import com.minolia.devframework.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class MatchRankFragment extends BaseFragment{
	
	private TabLayout mTabLayout;
	private ViewPager mViewPager;
	private ViewPagerAdapter mAdapter;
	private List<Fragment> mFragmentList;
	
	public MatchRankFragment(){
		
		LogUtil.log("get match person ranking --- >" );
	}
	
	@Override
	protected void initView() {
		mTabLayout = (TabLayout) findView(R.id.tl_tab_fragment_match_rank);
		mViewPager = (ViewPager) findView(R.id.vp_content_fragment_match_rank);
	}

	@Override
	protected void initData() {
		mFragmentList = new ArrayList<>();
		// The order here sets the tab order: index 0 takes the first title in R.array.ranking and
		// index 1 the second.
		mFragmentList.add(new MatchPersonFragment());
		mFragmentList.add(new MatchClubFragment());
		LogUtil.log("get match person ranking --- >" );
		mAdapter = new ViewPagerAdapter(getChildFragmentManager(), mFragmentList,
				getResources().getStringArray(R.array.ranking));
		mViewPager.setAdapter(mAdapter);
		// With a limit of 2, both pages stay alive when off screen, so swiping back does not
		// rebuild and reload a list.
		mViewPager.setOffscreenPageLimit(2);
		mTabLayout.setupWithViewPager(mViewPager);
		mTabLayout.setTabsFromPagerAdapter(mAdapter);
	}

	@Override
	protected int setContentViewId() {
		return R.layout.fragment_match_rank;
	}

}

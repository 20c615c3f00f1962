/*
 * Hosts a single ranking list chosen by an int extra. The layout's tabs, pager and divider are
 * hidden, and the chosen fragment is added into R.id.container with a matching title.
 */
package com.melbelia.esport.ui.punchcard;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.melbelia.esport.R;
import com.melbelia.esport.common.BundleKey;
import com.melbelia.esport.ui.adapter.ViewPagerAdapter;
import com.minolia.devframework.ui.BaseActivity;
import com.minolia.devframework.utils.FragmentUtils;

import java.util.List;

public class PunchCardRankingListActivity extends BaseActivity {

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private ViewPagerAdapter mAdapter;
    private List<Fragment> mFragmentList;


    @Override
    protected void initView() {
        mTabLayout = (TabLayout) findView(R.id.tl_tab_fragment_match_rank);
        mViewPager = (ViewPager) findView(R.id.vp_content_fragment_match_rank);
    }

    @Override
    protected void initData() {
        // A missing extra reads as 0.
        int type = getIntent().getIntExtra(BundleKey.KEY_PUNCH_CARD_RANK_LIST_TYPE, 0);
        findViewById(R.id.tl_tab_fragment_match_rank).setVisibility(View.GONE);
        findViewById(R.id.vp_content_fragment_match_rank).setVisibility(View.GONE);
        findViewById(R.id.divider).setVisibility(View.GONE);
        // Only the value 1 selects the perseverance ranking; 0, a missing extra or any other value
        // shows the hot list.
        if (type == 1) {
            FragmentUtils.add(getSupportFragmentManager(), new PunchCardPerseranceRankListFragment(), R.id.container);
            setTitle("毅力排行");
        } else {
            setTitle("实时热门");
            FragmentUtils.add(getSupportFragmentManager(), new PunchCardHotRankListFragment(), R.id.container);
        }


    }

    @Override
    protected int setContentViewId() {
        return R.layout.fragment_match_rank;
    }
}

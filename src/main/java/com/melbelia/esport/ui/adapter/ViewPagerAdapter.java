/*
 * Pager adapter over a fixed list of fragments, with optional tab titles given by position.
 */
package com.melbelia.esport.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of fragments for a ViewPager; the titles, where given, are the tabs' texts.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> mList;
    private String[] mTitles;

    public ViewPagerAdapter(FragmentManager fm, List<Fragment> list) {
        this(fm, list, null);
    }

    public ViewPagerAdapter(FragmentManager fm, List<Fragment> list, String[] titles) {
        super(fm);
        mList = list;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when its FragmentManager holds no fragment for that
        // position yet.
        return mList.get(position);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Without titles, every page title is null. Given titles must have at least as many
        // entries as the list has fragments, or this throws ArrayIndexOutOfBoundsException.
        return mTitles == null ? null : mTitles[position];
    }
}

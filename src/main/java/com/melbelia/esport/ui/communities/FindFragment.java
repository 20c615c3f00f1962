/*
 * Hosts a four-page ViewPager with tabs and a filter button whose dialog depends on the page being
 * shown. initData creates the four child fragments, binds them to the pager and tabs, and
 * registers a receiver for "change_page" broadcasts that jumps back to page 0; onDestroy
 * unregisters it. For the match, club and space pages the dialog is filled from string arrays or
 * lists through initFilterDialogData, whose confirm listener empties any group holding the
 * R.string.unlimted text and hands the result to the fragment chosen by an index. The person page
 * uses its own dialog and passes a string map straight to FindPersonFragment.refreshLoad. initData
 * reads mViewPager and mTabLayout, which initView assigns, so initView has to run first.
 */
package com.melbelia.esport.ui.communities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.melbelia.esport.R;
import com.melbelia.esport.ui.adapter.ViewPagerAdapter;
import com.minolia.devframework.ui.BaseFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class FindFragment extends BaseFragment {

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private List<Fragment> mFragmentList;
    private ViewPagerAdapter mAdapter;
    private TextView tvFilter;
    /**
     * Non-null from initData onward; initData unregisters an earlier instance before making a new
     * one, so running it again does not leave two receivers registered.
     */
    private ChangePageReceiver mReceiver;

    /**
     * These four fields refer to the same instances placed in mFragmentList, so filter
     * confirmations can call refreshLoad on them directly. They stay null until initData runs.
     */
    FindMatchFragment mFindMatchFragment;
    FindClubFragment mFindClubFragment;
    FindPersonFragment mFindPersonFragment;
    FindSpaceFragment mFindSpaceFragment;

    @Override
    protected void initView() {
        mTabLayout = (TabLayout) findView(R.id.tl_tab_fragment_find);
        mViewPager = (ViewPager) findView(R.id.vp_content_fragment_find);
        tvFilter = (TextView) findView(R.id.tv_filter_fragment_find);
        tvFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pager position picks the dialog. Positions follow the order fragments are
                // added in initData: 0 match, 1 club, 2 person, 3 space.
                switch (mViewPager.getCurrentItem()) {
                    case 0: {//约球
                        FilterDialogForECirle dialog = new FilterDialogForECirle();
                        HashMap<String, List<String>> map = new HashMap<>();
                        String[] keys = {FindMatchFragment.FILTER_KEY_DISTANCE, FindMatchFragment.FILTER_KEY_MODE};
                        // Index 1 sends the confirmed result to mFindMatchFragment. The array ids
                        // are paired with keys by position, so the first array fills the first
                        // key's group.
                        initFilterDialogData(1, new int[]{R.array.filter_distance_find_fragment, R.array.filter_mode_find_fragment}, keys, map, dialog);
                        dialog.setDataList(map);
                        dialog.show(getChildFragmentManager(), "filterdialog");
                        dialog.setSingleChoose(true);
                        break;
                    }
                    case 1: {//俱乐部
                        FilterCLubDialog dialog = new FilterCLubDialog();
                        HashMap<String, List<String>> map = new LinkedHashMap<>();
                        String[] keys = {"类型", "城市"};
                        List<String> cityList = new ArrayList<>();
                        List<String> sporttype = new ArrayList<>();
                        String[] sportArray = getResources().getStringArray(R.array.filter_club_project);
                        Collections.addAll(sporttype, sportArray);
                        // The 城市 list starts empty, so that group has no options. Lists are added
                        // in the same order as keys, which the LinkedHashMap keeps: the dialog
                        // shows its first entry (类型) as checkboxes and builds 城市 itself.
                        List<List<String>> cityLists = new ArrayList<>();
                        cityLists.add(sporttype);
                        cityLists.add(cityList);
                        // Index 2 sends the confirmed result to mFindClubFragment.
                        // FilterCLubDialog is passed where a FilterDialogForECirle parameter is
                        // declared, so it has to be that type or a subclass of it.
                        initFilterDialogData(2, cityLists, keys, map, dialog);
                        dialog.setDataList(map);
                        dialog.show(getChildFragmentManager(), "filterdialog");
                        dialog.setSingleChoose(true);
                        break;
                    }
                    case 2:
                        final FilterDialogFindPerson dialogFindPerson = new FilterDialogFindPerson();
                        //会员筛选
                        dialogFindPerson.setConifirmListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                HashMap<String, String> map = dialogFindPerson.getResultMap();
                                // refreshLoad URL-encodes these values, resets the member list and
                                // fetches page 1 itself.
                                mFindPersonFragment.refreshLoad(map);
                                dialogFindPerson.dismiss();
                            }
                        });
                        dialogFindPerson.setCancelListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogFindPerson.dismiss();
                            }
                        });
                        dialogFindPerson.show(getChildFragmentManager(), "filterDialog");
                        break;
                    case 3:
                        FilterDialogForECirle dialog = new FilterDialogForECirle();
                        HashMap<String, List<String>> map = new HashMap<>();
                        String[] keys = {FindSpaceFragment.FILTER_KEY_DISTANCE, FindSpaceFragment.FILTER_KEY_SPORTTYPE};
                        // Index 3 sends the result to mFindSpaceFragment, whose refreshLoad parses
                        // each distance as a number followed by two characters.
                        initFilterDialogData(3, new int[]{R.array.filter_distance_find_fragment, R.array.filter_sporttype_find_fragment}, keys, map, dialog);
                        dialog.setDataList(map);
                        dialog.show(getChildFragmentManager(), "filterdialog");
                        break;

                    default:
                        break;
                }


            }
        });
    }

    /**
     * Puts keys[i] with datas.get(i) into map, then wires the dialog's buttons. A size mismatch
     * throws before any listener is set. The confirm listener captures keys and index, so it later
     * reads exactly these groups from the dialog and sends them to one fragment. Example: keys {A,
     * B} with lists [x, y] and [z] gives the map {A=[x, y], B=[z]}.
     */
    private void initFilterDialogData(final int index, List<List<String>> datas, final String[] keys, HashMap<String, List<String>> map, final FilterDialogForECirle dialog) {
        if (keys.length != datas.size()) {
            throw new RuntimeException("arrayIds number must be equal to keys number");
        }

        for (int i = 0; i < keys.length; i++) {
            String key = keys[i];
            List<String> list = datas.get(i);
            map.put(key, list);
        }

        dialog.setOnCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The dialog is dismissed before its result is read. The loop below edits the
                // result lists in place, so it expects the result to hold a mutable list for every
                // key in keys.
                HashMap<String, List<String>> result = dialog.getResultData();
                //将-不限-转换为空列表
                String suzhixian = getActivity().getResources().getString(R.string.unlimted);
                for (int i = 0; i < keys.length; i++) {
                    String key = keys[i];
                    List<String> list = result.get(key);
                    // A group that contains the unlimited text is emptied even if other options
                    // were picked with it. For example, a list holding that text and one distance
                    // becomes [], so the fragment gets no filter for that group.
                    if (list.contains(suzhixian)) {
                        list.clear();
                    }
                }

                // The index fixed when the listener was built picks the target, not the page on
                // screen when confirm is pressed.
                switch (index) {
                    case 1:
                        mFindMatchFragment.refreshLoad(result);
                        break;
                    case 2:
                        mFindClubFragment.refreshLoad(result);
                        break;
                    case 3:
                        mFindSpaceFragment.refreshLoad(result);
                        break;
                    default:
                        break;
                }

            }
        });
    }

    /**
     * 初始化ECircle的筛选Dialog数据
     */
    private void initFilterDialogData(final int index, int[] arrayIds, String[] keys, HashMap<String, List<String>> map, final FilterDialogForECirle dialog) {
        //得到各个dialog数据
        List<List<String>> lists = new ArrayList<>();
        // Each array id is copied into its own ArrayList, giving the confirm step a mutable list
        // it can clear.
        for (int id : arrayIds) {
            List<String> list = new ArrayList<>();
            String[] array = getResources().getStringArray(id);
            Collections.addAll(list, array);
            lists.add(list);
        }

        // The lists keep the order of arrayIds, so arrayIds and keys must be the same length or
        // the overload above throws.
        initFilterDialogData(index, lists, keys, map, dialog);
    }

    @Override
    protected void initData() {
        mFindPersonFragment = new FindPersonFragment();//会员
        mFindMatchFragment = new FindMatchFragment();//约球
        mFindClubFragment = new FindClubFragment();//俱乐部
        mFindSpaceFragment = new FindSpaceFragment();


        mFragmentList = new ArrayList<>();

        // Insertion order sets the page positions that the filter switch and ChangePageReceiver
        // rely on.
        mFragmentList.add(mFindMatchFragment);
        mFragmentList.add(mFindClubFragment);
        mFragmentList.add(mFindPersonFragment);
        mFragmentList.add(mFindSpaceFragment);

        // Tab titles come from R.array.find_tab and are matched to pages by position.
        mAdapter = new ViewPagerAdapter(getChildFragmentManager(), mFragmentList, getResources().getStringArray(R.array.find_tab));

        mViewPager.setAdapter(mAdapter);
        // With four pages, a limit of 4 keeps every page's fragment alive off screen, so the
        // refreshLoad targets keep their views and loaded lists.
        mViewPager.setOffscreenPageLimit(4);


        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(mAdapter);

        if (mReceiver != null) {
            getActivity().unregisterReceiver(mReceiver);
        }
        mReceiver = new ChangePageReceiver();
        // Registered on the host activity, so the receiver stays active until onDestroy
        // unregisters it.
        getActivity().registerReceiver(mReceiver, new IntentFilter("change_page"));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering goes through getActivity(), so the fragment has to still be attached when
        // onDestroy runs.
        if (mReceiver != null) {
            getActivity().unregisterReceiver(mReceiver);
        }
    }

    @Override
    protected int setContentViewId() {
        return R.layout.fragment_find_e_circle;
    }

    class ChangePageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A matching broadcast always returns to page 0, the match page. The null check covers
            // broadcasts that arrive before initView has assigned the pager.
            if (intent.getAction().equals("change_page") && mViewPager!=null) {
                mViewPager.setCurrentItem(0);
            }
        }
    }
}

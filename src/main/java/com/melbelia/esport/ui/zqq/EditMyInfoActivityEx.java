/*
 * Hosts the two profile-editing pages, basic data and sports data, as tabs over a ViewPager, and
 * saves both from one menu action. initView builds both fragments, passes the header ImageView to
 * the basic-data page, and wires the tab strip to the pager. Choosing the save item asks each page
 * to send its own update.
 */
package com.melbelia.esport.ui.zqq;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.melbelia.esport.R;
import com.melbelia.esport.ui.adapter.ViewPagerAdapter;
import com.minolia.devframework.ui.BaseActivity;
import com.minolia.devframework.utils.FragmentUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 编辑我的资料
 */
public class EditMyInfoActivityEx extends BaseActivity implements View.OnClickListener {

    private ImageView mUserIcon;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private List<Fragment> mFragmentList;
    private EditMyInfoBasicDataFragment myInfoBasic;
    private EditMyInfoSportsFragment myInfoSports;
    private ViewPagerAdapter mAdapter;
    private File tmpFile = new File(Environment.getExternalStorageDirectory() + "/tmpImage.png");

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_edit_my_info, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_save) {
            // Sports data is sent before basic data, and each fragment issues its own request.
            myInfoSports.updateUserData();
            myInfoBasic.updateUserData();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void initView() {
        mUserIcon = (ImageView) findView(R.id.iv_user_icon_edit_my_info_ex);
        mUserIcon.setOnClickListener(this);
        mTabLayout = (TabLayout) findView(R.id.tl_tab_activity_edit_my_info_ex);
        mViewPager = (ViewPager) findView(R.id.vp_content_activity_edit_my_info_ex);
        mFragmentList = new ArrayList<>();
        // Each new fragment goes through FragmentUtils.restored with the support fragment manager
        // before it is added to the page list.
        myInfoBasic = FragmentUtils.restored(getSupportFragmentManager(), new EditMyInfoBasicDataFragment(mUserIcon));
        myInfoSports = FragmentUtils.restored(getSupportFragmentManager(), new EditMyInfoSportsFragment());
        mFragmentList.add(myInfoBasic);
        mFragmentList.add(myInfoSports);
        // Tab titles come from the edit_myinfo_content array and match the page order by index:
        // basic first, then sports.
        mAdapter = new ViewPagerAdapter(getSupportFragmentManager(), mFragmentList, getResources().getStringArray(R.array.edit_myinfo_content));
        mViewPager.setAdapter(mAdapter);
        // A limit of 3 is more than the two pages here, so neither page loses its views while the
        // other tab shows, and the save action can read the fields of both.
        mViewPager.setOffscreenPageLimit(3);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(mAdapter);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_edit_my_info_ex;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onClick(View v) {
    }

}

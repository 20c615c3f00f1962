/*
 * Hosts the club member list fragment in its layout container. The fragment reads the club from
 * this activity's intent under "extra_club", the same key as EXTRA_NAME.
 */
package com.melbelia.esport.ui.me.club;

import com.melbelia.esport.R;
import com.minolia.devframework.ui.BaseActivity;
import com.minolia.devframework.utils.FragmentUtils;

/**
 * @类描述:俱乐部成员管理 Activity
 */
public class ManagerClubMemberActivity extends BaseActivity {
    public static final String EXTRA_NAME = "extra_club";

    @Override
    protected void initView() {
        setTitle(R.string.member_manage);
    }

    @Override
    protected void initData() {
        ManageClubMemberFragment fragment=new ManageClubMemberFragment();
        FragmentUtils.add(getSupportFragmentManager(),fragment,R.id.fl_activity_manage_club_members);
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_manage_club_members;
    }
}

/*
 * Hosts the friend search screen. During data setup it creates one AddFriendFragment and places it
 * into the fl_activity_add_friends container of the activity_add_friend layout.
 */
package com.melbelia.esport.ui.me.friend;

import android.support.v4.app.Fragment;

import com.melbelia.esport.R;
import com.minolia.devframework.ui.BaseActivity;
import com.minolia.devframework.utils.FragmentUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 加好友
 */

public class AddFriendActivity extends BaseActivity {

    private AddFriendFragment mAddFriendFragment;
    private List<Fragment> mPagers;

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        mPagers = new ArrayList<>();
        mAddFriendFragment = new AddFriendFragment();
        mPagers.add(mAddFriendFragment);

        // The container id must exist in the layout returned by setContentViewId.
        FragmentUtils.add(getSupportFragmentManager(), mAddFriendFragment, R.id.fl_activity_add_friends);

    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_add_friend;
    }
}

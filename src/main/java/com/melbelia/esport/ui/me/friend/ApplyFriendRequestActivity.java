/*
 * Shows the activity_apply_friend_request layout; its view and data setup hooks are left empty.
 */
package com.melbelia.esport.ui.me.friend;

import com.melbelia.esport.R;
import com.minolia.devframework.ui.BaseActivity;

public class ApplyFriendRequestActivity extends BaseActivity {

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_apply_friend_request;
    }
}

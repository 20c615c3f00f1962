/*
 * An activity whose setup hooks are empty and whose content view id is 0.
 */
package com.melbelia.esport.ui.me.club;

import com.minolia.devframework.ui.BaseActivity;

public class ClubInvitePersonActivity extends BaseActivity {
    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setContentViewId() {
        return 0;
    }
}

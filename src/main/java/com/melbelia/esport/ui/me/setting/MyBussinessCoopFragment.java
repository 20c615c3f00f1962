/*
 * A static business-cooperation page: it only supplies its layout and has no view or data setup.
 */
package com.melbelia.esport.ui.me.setting;

import com.melbelia.esport.R;
import com.minolia.devframework.ui.BaseFragment;

public class MyBussinessCoopFragment extends BaseFragment{

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setContentViewId() {
        return R.layout.fragment_bussiness_cooperation_settings;
    }
}

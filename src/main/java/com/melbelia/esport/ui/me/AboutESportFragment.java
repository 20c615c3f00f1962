/*
 * Shows the fragment_about_e_sport layout as a static screen, with empty view and data setup
 * hooks.
 */
package com.melbelia.esport.ui.me;

import com.melbelia.esport.R;
import com.minolia.devframework.ui.BaseFragment;

public class AboutESportFragment extends BaseFragment {
   
    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int setContentViewId() {
        return R.layout.fragment_about_e_sport;
    }
}

/*
 * Shows the activity_score_exchange layout under the score_exchange title string, and loads no
 * data of its own.
 */
package com.melbelia.esport.ui.me;

import com.melbelia.esport.R;
import com.minolia.devframework.ui.BaseActivity;

/**
 * 积分兑换 activity
 */
public class ScoreExchangeActivity extends BaseActivity {


    @Override
    protected void initView() {
        setTitle(R.string.score_exchange);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_score_exchange;
    }
}

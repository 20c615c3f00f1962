/*
 * Activity whose setup hooks are empty and whose content view id is 0.
 */
package com.melbelia.esport.ui.msg;

import com.minolia.devframework.ui.BaseActivity;

public class NoticeDetailActivity extends BaseActivity {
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

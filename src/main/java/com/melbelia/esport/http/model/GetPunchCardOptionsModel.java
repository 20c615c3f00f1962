/*
 * Fetches the punch-card option list. onInterView ignores its arguments and calls
 * HttpTask.getPunchCardOptionsList with itself.
 */
package com.melbelia.esport.http.model;

import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;

/**
 * 用途：打卡列表
 */

public class GetPunchCardOptionsModel extends BaseInterView{

    @Override
    protected void onInterView(Object... params) throws Exception {
        HttpTask.getInstance().getPunchCardOptionsList(this);
    }
}

/*
 * A BaseInterView subclass whose onInterView override accepts any arguments and runs no
 * statements.
 */
package com.melbelia.esport.http.model;

import com.minolia.devframework.http.interview.BaseInterView;

/**
 * 用途：我的 > 我的打卡
 */

public class GetMyPunchCardListModel extends BaseInterView{

    @Override
    protected void onInterView(Object... params) throws Exception {
    }
}

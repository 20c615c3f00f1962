/*
 * Fetches real-name verification details. onInterView takes the user id from the first argument
 * and passes it with itself to HttpTask.getPersonAuthInfo.
 */
package com.melbelia.esport.http.model;

import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;
import com.minolia.devframework.utils.ParamsUtil;

/**
 * 用途：我的 > 实名认证详情
 */

public class GetPersonAuthInfoModel extends BaseInterView {

    @Override
    protected void onInterView(Object... params) throws Exception {
        String UserId = ParamsUtil.valueOf(params[0]);
        HttpTask.getInstance().getPersonAuthInfo(UserId, this);
    }
}

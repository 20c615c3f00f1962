/*
 * Fetches user details. onInterView takes the user id from the first argument and passes it with
 * itself to HttpTask.getUserInfoById.
 */
package com.melbelia.esport.http.model;

import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;
import com.minolia.devframework.utils.ParamsUtil;

/**
 * 用途：我的> 用户详情
 */

public class GetUserInfoModel extends BaseInterView{

    @Override
    protected void onInterView(Object... params) throws Exception {
        String userId = ParamsUtil.valueOf(params[0]);
        HttpTask.getInstance().getUserInfoById(userId, this);
    }
}

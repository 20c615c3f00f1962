/*
 * Passes a single user id from params[0] to HttpTask's getMyCenterCounts along with this model.
 */
package com.melbelia.esport.http.model;

import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;
import com.minolia.devframework.utils.ParamsUtil;

/**
 * 获取用户个人中心的统计数
 */
public class UserCenterCountsModel extends BaseInterView {
    /**
     * Arguments beyond the first are ignored.
     */
    @Override
    protected void onInterView(Object... params) throws Exception {
        String UserId = ParamsUtil.valueOf(params[0]);
        HttpTask.getInstance().getMyCenterCounts(UserId,this);
    }
}

/*
 * Fetches the users who joined a punch card. onInterView takes the sign id from the first argument
 * and passes it with itself to HttpTask.joinPunchCardUserList.
 */
package com.melbelia.esport.http.model;

import com.melbelia.esport.http.HttpTask;
import com.minolia.devframework.http.interview.BaseInterView;
import com.minolia.devframework.utils.ParamsUtil;

/**
 * 用途：已加入打卡返回列表
 */

public class GetPunchCardJoinUserModel extends BaseInterView{

    @Override
    protected void onInterView(Object... params) throws Exception {
        String signID = ParamsUtil.valueOf(params[0]);
        HttpTask.getInstance().joinPunchCardUserList(signID, this);
    }
}
